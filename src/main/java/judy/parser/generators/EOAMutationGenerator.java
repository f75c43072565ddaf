/*
 * Produces a clone-assignment mutant: the whole assignment span is replaced by one that assigns a
 * cast clone of the right-hand side, and the count is added to the EOA tally.
 */
package judy.parser.generators;

import java.util.List;

import judy.configuration.core.MutationOperator;
import judy.core.objects.TestedObject;
import judy.parser.mutations.Mutation;

public class EOAMutationGenerator extends MutationGenerator {
	private int bodyStart;
	private int bodyEnd;
	private String leftPart;
	private String rightPart;
	private String clonedType;

	public static List<Mutation> generate(TestedObject testedObject, int bodyStart, int bodyEnd, String leftPart, String rightPart, String clonedType){
		EOAMutationGenerator eoaMutationGenerator  = new EOAMutationGenerator(testedObject, bodyStart, bodyEnd, leftPart, rightPart, clonedType);
		return eoaMutationGenerator.generateMutations();
	}

	public EOAMutationGenerator(TestedObject testedObject, int bodyStart, int bodyEnd, String leftPart, String rightPart, String clonedType) {
		super(testedObject);
		this.bodyStart = bodyStart;
		this.bodyEnd = bodyEnd;
		this.leftPart = leftPart;
		this.rightPart = rightPart;
		// Binary names of nested classes use '$', but a cast in source needs '.', so Outer$Inner
		// becomes Outer.Inner.
		this.clonedType = clonedType.replaceAll("\\$", "."); //inner class
	}

	/**
	 * Generate all mutants for the EOA operator.
	 */
	@Override
	protected List<Mutation> generateMutations() {
		// Only the right part is trimmed: leftPart "a ", rightPart " b" and type Foo give "a =
		// (Foo)((b).clone())".
		String toReplace = this.leftPart + "= (" + this.clonedType + ")((" + this.rightPart.trim() + ").clone())";
		this.addReplacementMutation(this.bodyStart, this.bodyEnd, toReplace);

		this.testedObject.getEvaluationResult().addMutationsForOperator(MutationOperator.EOA, this.numberOfMutations);
		return this.mutationsList;
	}

	@Override
	public String getMutationName() {
		return "EOA";
	}

}
