package judy.parser.generators;

import java.util.ArrayList;
import java.util.List;

import judy.core.objects.TestedObject;
import judy.parser.mutations.Mutation;

/**
 * Base of every mutation generator. A generator is built for one place of a method body, adds its
 * replacements to mutationsList and counts them; the offsets point into the modified body.
 */
public abstract class MutationGenerator {
	protected TestedObject testedObject;
	protected List<Mutation> mutationsList;
	/**
	 * Number of mutants added so far; the generators record it for their operator at the end.
	 */
	protected int numberOfMutations;

	/**
	 * Constructor
	 *
	 * @param testedObject The current tested object
	 */
	public MutationGenerator(TestedObject testedObject) {
		this.testedObject = testedObject;
		this.mutationsList = new ArrayList<Mutation>();
		this.numberOfMutations = 0;
	}

	/**
	 * Adds a mutant that replaces the range [start, end) of the modified body with text.
	 */
	protected void addReplacementMutation(int start, int end, String text) {
		this.mutationsList.add(new Mutation(start, end, text));
		this.numberOfMutations++;
	}

	/**
	 * Generates the mutants of this operator and records their number.
	 *
	 * @return The mutants, an empty list when none applies.
	 */
	protected abstract List<Mutation> generateMutations();

	/**
	 * @return The name of the mutation operator, e.g. "ROR".
	 */
	public abstract String getMutationName();
}
