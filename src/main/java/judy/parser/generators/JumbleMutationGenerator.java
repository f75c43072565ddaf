package judy.parser.generators;

import java.util.List;

import judy.configuration.core.MutationOperator;
import judy.core.objects.TestedObject;
import judy.java.operators.JavaArithmeticOperator;
import judy.java.operators.JavaLogicalConnector;
import judy.java.operators.JavaLogicalOperator;
import judy.java.operators.JavaRelationalOperator;
import judy.java.operators.JavaShiftOperator;
import judy.parser.mutations.Mutation;

/**
 * Replaces an infix operator with its opposite, as Jumble does: e.g. + with -, < with >=, && with
 * ||. The caller uses it only where the opposite compiles (not for a String +).
 */
public class JumbleMutationGenerator extends InfixMutationGenerator {

	public static List<Mutation> generateMutations(TestedObject testedObject, int expressionStart, int expressionEnd, int operatorStart, String operatorName) {
		JumbleMutationGenerator jumbleMutationGenerator = new JumbleMutationGenerator(testedObject, expressionStart, expressionEnd, operatorStart, operatorName);
		return jumbleMutationGenerator.generateMutations();
	}

	/**
	 * Constructor
	 *
	 * @param testedObject    The current tested object.
	 * @param expressionStart The position where the expression starts in the body.
	 * @param expressionEnd   The position where the expression ends in the body.
	 * @param operatorStart   The position where the operator starts in the body.
	 * @param operatorName    The infix operator of that expression.
	 */
	public JumbleMutationGenerator(TestedObject testedObject, int expressionStart, int expressionEnd, int operatorStart, String operatorName) {
		super(testedObject, expressionStart, expressionEnd, operatorStart, operatorName);
	}

	/**
	 * Generate all mutants for the JUMBLE operator.
	 */
	@Override
	protected List<Mutation> generateMutations() {
		String opposite = this.getOppositeOperatorName();
		// % maps to itself, which would give a mutant equal to the original.
		if (opposite != null && !opposite.equals(this.operatorName)) {
			this.addOperatorReplacementMutation(opposite);
		}
		this.testedObject.getEvaluationResult().addMutationsForOperator(MutationOperator.JUMBLE, this.numberOfMutations);
		return this.mutationsList;
	}

	/**
	 * The first operator enum that knows the symbol gives the opposite; null for an unknown symbol.
	 */
	private String getOppositeOperatorName() {
		if (JavaLogicalConnector.isLogicalConnector(this.operatorName)) {
			return JavaLogicalConnector.getLogicalConnector(this.operatorName).getOppositeConnector().getConnectorName();
		}
		if (JavaRelationalOperator.isRelationalOperator(this.operatorName)) {
			return JavaRelationalOperator.getRelationalOperator(this.operatorName).getOppositeOperator().getOperatorName();
		}
		if (JavaArithmeticOperator.isArithmeticOperator(this.operatorName)) {
			return JavaArithmeticOperator.getArithmeticOperator(this.operatorName).getOppositeOperator().getOperatorName();
		}
		if (JavaShiftOperator.isShiftOperator(this.operatorName)) {
			return JavaShiftOperator.getShiftOperator(this.operatorName).getOppositeOperator().getOperatorName();
		}
		if (JavaLogicalOperator.isLogicalOperator(this.operatorName)) {
			return JavaLogicalOperator.getLogicalOperator(this.operatorName).getOppositeOperator().getOperatorName();
		}
		return null;
	}

	@Override
	public String getMutationName() {
		return "JUMBLE";
	}
}
