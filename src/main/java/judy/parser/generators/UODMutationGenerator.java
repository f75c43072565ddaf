package judy.parser.generators;

import java.util.List;

import judy.configuration.core.MutationOperator;
import judy.core.objects.TestedObject;
import judy.parser.mutations.Mutation;

/**
 * Deletes a unary operator (UOD): e.g. "-x" becomes "x" and "!b" becomes "b". The caller passes
 * the range of the operator alone.
 */
public class UODMutationGenerator extends MutationGenerator {
	private int operatorStart;
	private int operatorEnd;

	public static List<Mutation> generate(TestedObject testedObject, int operatorStart, int operatorEnd) {
		UODMutationGenerator uodMutationGenerator = new UODMutationGenerator(testedObject, operatorStart, operatorEnd);
		return uodMutationGenerator.generateMutations();
	}

	/**
	 * Constructor
	 *
	 * @param testedObject  The current tested object.
	 * @param operatorStart The position where the unary operator starts in the body.
	 * @param operatorEnd   The position where the unary operator ends in the body.
	 */
	public UODMutationGenerator(TestedObject testedObject, int operatorStart, int operatorEnd) {
		super(testedObject);
		this.operatorStart = operatorStart;
		this.operatorEnd = operatorEnd;
	}

	/**
	 * Generate all mutants for the UOD operator.
	 */
	@Override
	protected List<Mutation> generateMutations() {
		this.addReplacementMutation(this.operatorStart, this.operatorEnd, "");
		this.testedObject.getEvaluationResult().addMutationsForOperator(MutationOperator.UOD, this.numberOfMutations);
		return this.mutationsList;
	}

	@Override
	public String getMutationName() {
		return "UOD";
	}
}
