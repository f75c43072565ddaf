package judy.parser.generators;

import java.util.List;

import judy.configuration.core.MutationOperator;
import judy.core.objects.TestedObject;
import judy.parser.mutations.Mutation;

/**
 * Inserts "this." before a name (JTI): "name", a local variable or parameter that hides a field,
 * becomes "this.name", the field.
 */
public class JTIMutationGenerator extends MutationGenerator {
	private int start;
	private int end;
	private String name;

	public static List<Mutation> generateJTIMutations(TestedObject testedObject, int start, int end, String name) {
		JTIMutationGenerator jtiMutationGenerator = new JTIMutationGenerator(testedObject, start, end, name);
		return jtiMutationGenerator.generateMutations();
	}

	/**
	 * Constructor
	 *
	 * @param testedObject The current tested object.
	 * @param start        The position where the name starts in the body.
	 * @param end          The position where the name ends in the body.
	 * @param name         The name of the variable.
	 */
	public JTIMutationGenerator(TestedObject testedObject, int start, int end, String name) {
		super(testedObject);
		this.start = start;
		this.end = end;
		this.name = name;
	}

	/**
	 * Generate all mutants for the JTI operator.
	 */
	@Override
	protected List<Mutation> generateMutations() {
		this.addReplacementMutation(this.start, this.end, "this." + this.name);
		this.testedObject.getEvaluationResult().addMutationsForOperator(MutationOperator.JTI, this.numberOfMutations);
		return this.mutationsList;
	}

	@Override
	public String getMutationName() {
		return "JTI";
	}
}
