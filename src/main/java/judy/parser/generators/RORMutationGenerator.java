package judy.parser.generators;

import java.util.List;

import judy.configuration.core.MutationOperator;
import judy.core.objects.TestedObject;
import judy.java.operators.JavaRelationalOperator;
import judy.parser.mutations.Mutation;

/**
 * Replaces a relational operator with the other relational operators (ROR).
 */
public class RORMutationGenerator extends InfixMutationGenerator {
	/**
	 * Both operands are numbers (primitives or wrappers), so every relational operator compiles.
	 */
	private boolean isNumericComparison;

	public static List<Mutation> generateMutations(TestedObject testedObject, int expressionStart, int expressionEnd, int operatorStart, String operatorName, boolean isNumericComparison) {
		RORMutationGenerator rorMutationGenerator = new RORMutationGenerator(testedObject, expressionStart, expressionEnd, operatorStart, operatorName, isNumericComparison);
		return rorMutationGenerator.generateMutations();
	}

	/**
	 * Constructor
	 *
	 * @param testedObject        The current tested object.
	 * @param expressionStart     The position where the expression starts in the body.
	 * @param expressionEnd       The position where the expression ends in the body.
	 * @param operatorStart       The position where the operator starts in the body.
	 * @param operatorName        The relational operator of that expression.
	 * @param isNumericComparison Both operands are numbers ?
	 */
	public RORMutationGenerator(TestedObject testedObject, int expressionStart, int expressionEnd, int operatorStart, String operatorName, boolean isNumericComparison) {
		super(testedObject, expressionStart, expressionEnd, operatorStart, operatorName);
		this.isNumericComparison = isNumericComparison;
	}

	/**
	 * Generate all mutants for the ROR operator.
	 */
	@Override
	protected List<Mutation> generateMutations() {
		JavaRelationalOperator operator = JavaRelationalOperator.getRelationalOperator(this.operatorName);
		if (operator != null) {
			if (this.isNumericComparison) {
				for (JavaRelationalOperator op : operator.getRemainingOperators()) {
					this.addOperatorReplacementMutation(op.getOperatorName());
				}
			} else if (operator == JavaRelationalOperator.EQUAL || operator == JavaRelationalOperator.NOT_EQUAL) {
				// Objects and booleans can only be compared with == and !=.
				this.addOperatorReplacementMutation(operator.getOppositeOperator().getOperatorName());
			}
		}
		this.testedObject.getEvaluationResult().addMutationsForOperator(MutationOperator.ROR, this.numberOfMutations);
		return this.mutationsList;
	}

	@Override
	public String getMutationName() {
		return "ROR";
	}
}
