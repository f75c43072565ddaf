package judy.parser.generators;

import java.util.List;

import judy.configuration.core.MutationOperator;
import judy.core.objects.TestedObject;
import judy.parser.mutations.Mutation;

/**
 * Deletes the "this." of a field access (JTD): "this.name" becomes "name", which then refers to
 * the local variable or parameter that hides the field.
 */
public class JTDMutationGenerator extends MutationGenerator {
	private int start;
	private int end;
	private String name;

	public static List<Mutation> generateMutations(TestedObject testedObject, int start, int end, String name) {
		JTDMutationGenerator jtdMutationGenerator = new JTDMutationGenerator(testedObject, start, end, name);
		return jtdMutationGenerator.generateMutations();
	}

	/**
	 * Constructor
	 *
	 * @param testedObject The current tested object.
	 * @param start        The position where "this.name" starts in the body.
	 * @param end          The position where "this.name" ends in the body.
	 * @param name         The name of the field.
	 */
	public JTDMutationGenerator(TestedObject testedObject, int start, int end, String name) {
		super(testedObject);
		this.start = start;
		this.end = end;
		this.name = name;
	}

	/**
	 * Generate all mutants for the JTD operator.
	 */
	@Override
	protected List<Mutation> generateMutations() {
		this.addReplacementMutation(this.start, this.end, this.name);
		this.testedObject.getEvaluationResult().addMutationsForOperator(MutationOperator.JTD, this.numberOfMutations);
		return this.mutationsList;
	}

	@Override
	public String getMutationName() {
		return "JTD";
	}
}
