package judy.parser.generators;

import java.util.List;

import judy.configuration.core.MutationOperator;
import judy.core.objects.TestedObject;
import judy.java.literals.JavaBooleanLiteral;
import judy.java.operators.JavaConditionalOperator;
import judy.parser.mutations.Mutation;

/**
 * CORMutationGenerator
 *
 * An object of this class is created by the {@link judy.parser.modifier.InfixExpressionModifier} class when an infix boolean expression has been detected.
 */
public class CORMutationGenerator extends InfixMutationGenerator {
	private String leftOperand;
	private String rightOperand;
	/**
	 * Decides whether the constant true and false replacements are produced.
	 */
	private boolean isInsideLoopOperator;

	public static List<Mutation> generateMutations(TestedObject testedObject, int expressionStart, int expressionEnd, int operatorStart, String operatorName, String leftOperand, String rightOperand, boolean isInsideLoopOperator){
		CORMutationGenerator corMutationGenerator = new CORMutationGenerator(testedObject, expressionStart, expressionEnd, operatorStart, operatorName,  leftOperand,  rightOperand,  isInsideLoopOperator);
		return corMutationGenerator.generateMutations();
	}

	/**
	 * Constructor
	 *
	 * @param testedObject This is the current tested object.
	 * @param expressionStart The position where the expression starts in the body.
	 * @param expressionEnd The position where the expression ends in the body.
	 * @param operatorStart The position where the operator starts in the body.
	 * @param operatorName The boolean operator of that expression.
	 * @param leftOperand The left part of the expression.
	 * @param rightOperand The right part of the expression.
	 * @param isInsideLoopOperator The expression is within a statement for or while ?
	 */
	CORMutationGenerator(TestedObject testedObject, int expressionStart, int expressionEnd, int operatorStart, String operatorName, String leftOperand, String rightOperand, boolean isInsideLoopOperator){
		super(testedObject, expressionStart, expressionEnd, operatorStart, operatorName);
		this.leftOperand = leftOperand;
		this.rightOperand = rightOperand;
		this.isInsideLoopOperator = isInsideLoopOperator;
	}

	/**
	 * Generate all mutants for the COR operator.
	 */
	@Override
	protected List<Mutation> generateMutations() {
		JavaConditionalOperator op;
		// An unknown operator yields no mutants at all, including the operand replacements.
		if ((op = JavaConditionalOperator.getConditionalOperator(this.operatorName)) != null) {
			for (JavaConditionalOperator remainingOperator : op.getRemainingOperators()) {
				addOperatorReplacementMutation(remainingOperator.getOperatorName());
			}
			addExpressionReplacementMutation(this.leftOperand);
			addExpressionReplacementMutation(this.rightOperand);
			// The expression is not swapped for a constant inside a for or while. If it is the
			// whole condition, true can make the loop endless, and false makes the body
			// unreachable, which javac rejects.
			if(!this.isInsideLoopOperator) {
				addExpressionReplacementMutation(JavaBooleanLiteral.TRUE.getBooleanLiteralName());
				addExpressionReplacementMutation(JavaBooleanLiteral.FALSE.getBooleanLiteralName());
			}
		}
		this.testedObject.getEvaluationResult().addMutationsForOperator(MutationOperator.COR, this.numberOfMutations);
		return this.mutationsList;
	}


	@Override
	public String getMutationName() {
		return "COR";
	}
}
