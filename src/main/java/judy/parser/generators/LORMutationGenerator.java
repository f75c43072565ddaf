package judy.parser.generators;

import java.util.List;

import judy.configuration.core.MutationOperator;
import judy.core.objects.TestedObject;
import judy.java.operators.JavaLogicalOperator;
import judy.parser.mutations.Mutation;

/**
 * Replaces a bitwise logical operator (&, |, ^) with the other ones (LOR). The caller uses it only
 * for integral operands.
 */
public class LORMutationGenerator extends InfixMutationGenerator {

	public static List<Mutation> generateMutations(TestedObject testedObject, int expressionStart, int expressionEnd, int operatorStart, String operatorName) {
		LORMutationGenerator lorMutationGenerator = new LORMutationGenerator(testedObject, expressionStart, expressionEnd, operatorStart, operatorName);
		return lorMutationGenerator.generateMutations();
	}

	/**
	 * Constructor
	 *
	 * @param testedObject    The current tested object.
	 * @param expressionStart The position where the expression starts in the body.
	 * @param expressionEnd   The position where the expression ends in the body.
	 * @param operatorStart   The position where the operator starts in the body.
	 * @param operatorName    The logical operator of that expression.
	 */
	public LORMutationGenerator(TestedObject testedObject, int expressionStart, int expressionEnd, int operatorStart, String operatorName) {
		super(testedObject, expressionStart, expressionEnd, operatorStart, operatorName);
	}

	/**
	 * Generate all mutants for the LOR operator.
	 */
	@Override
	protected List<Mutation> generateMutations() {
		JavaLogicalOperator operator = JavaLogicalOperator.getLogicalOperator(this.operatorName);
		if (operator != null) {
			for (JavaLogicalOperator op : operator.getRemainingOperators()) {
				this.addOperatorReplacementMutation(op.getOperatorName());
			}
		}
		this.testedObject.getEvaluationResult().addMutationsForOperator(MutationOperator.LOR, this.numberOfMutations);
		return this.mutationsList;
	}

	@Override
	public String getMutationName() {
		return "LOR";
	}
}
