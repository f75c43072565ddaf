package judy.parser.generators;

import java.util.List;

import judy.configuration.core.MutationOperator;
import judy.core.objects.TestedObject;
import judy.java.operators.JavaLogicalConnector;
import judy.parser.mutations.Mutation;

/**
 * Replaces a logical connector with the other one (LCR): && becomes || and || becomes &&.
 */
public class LCRMutationGenerator extends InfixMutationGenerator {

	public static List<Mutation> generateMutations(TestedObject testedObject, int expressionStart, int expressionEnd, int operatorStart, String operatorName) {
		LCRMutationGenerator lcrMutationGenerator = new LCRMutationGenerator(testedObject, expressionStart, expressionEnd, operatorStart, operatorName);
		return lcrMutationGenerator.generateMutations();
	}

	/**
	 * Constructor
	 *
	 * @param testedObject    The current tested object.
	 * @param expressionStart The position where the expression starts in the body.
	 * @param expressionEnd   The position where the expression ends in the body.
	 * @param operatorStart   The position where the operator starts in the body.
	 * @param operatorName    The logical connector of that expression.
	 */
	public LCRMutationGenerator(TestedObject testedObject, int expressionStart, int expressionEnd, int operatorStart, String operatorName) {
		super(testedObject, expressionStart, expressionEnd, operatorStart, operatorName);
	}

	/**
	 * Generate all mutants for the LCR operator.
	 */
	@Override
	protected List<Mutation> generateMutations() {
		JavaLogicalConnector connector = JavaLogicalConnector.getLogicalConnector(this.operatorName);
		if (connector != null) {
			this.addOperatorReplacementMutation(connector.getOppositeConnector().getConnectorName());
		}
		this.testedObject.getEvaluationResult().addMutationsForOperator(MutationOperator.LCR, this.numberOfMutations);
		return this.mutationsList;
	}

	@Override
	public String getMutationName() {
		return "LCR";
	}
}
