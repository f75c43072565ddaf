package judy.parser.generators;

import java.util.List;

import judy.configuration.core.MutationOperator;
import judy.core.objects.TestedObject;
import judy.java.operators.JavaShiftOperator;
import judy.parser.mutations.Mutation;

/**
 * Replaces a shift operator with the other shift operators (SOR).
 */
public class SORMutationGenerator extends InfixMutationGenerator {

	public static List<Mutation> generateMutations(TestedObject testedObject, int expressionStart, int expressionEnd, int operatorStart, String operatorName) {
		SORMutationGenerator sorMutationGenerator = new SORMutationGenerator(testedObject, expressionStart, expressionEnd, operatorStart, operatorName);
		return sorMutationGenerator.generateMutations();
	}

	/**
	 * Constructor
	 *
	 * @param testedObject    The current tested object.
	 * @param expressionStart The position where the expression starts in the body.
	 * @param expressionEnd   The position where the expression ends in the body.
	 * @param operatorStart   The position where the operator starts in the body.
	 * @param operatorName    The shift operator of that expression.
	 */
	public SORMutationGenerator(TestedObject testedObject, int expressionStart, int expressionEnd, int operatorStart, String operatorName) {
		super(testedObject, expressionStart, expressionEnd, operatorStart, operatorName);
	}

	/**
	 * Generate all mutants for the SOR operator.
	 */
	@Override
	protected List<Mutation> generateMutations() {
		JavaShiftOperator operator = JavaShiftOperator.getShiftOperator(this.operatorName);
		if (operator != null) {
			for (JavaShiftOperator op : operator.getRemainingOperators()) {
				this.addOperatorReplacementMutation(op.getOperatorName());
			}
		}
		this.testedObject.getEvaluationResult().addMutationsForOperator(MutationOperator.SOR, this.numberOfMutations);
		return this.mutationsList;
	}

	@Override
	public String getMutationName() {
		return "SOR";
	}
}
