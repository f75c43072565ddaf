package judy.parser.generators;

import java.util.List;

import judy.configuration.core.MutationOperator;
import judy.core.objects.TestedObject;
import judy.parser.mutations.Mutation;

/**
 * Swaps a reference comparison of two objects with an equals call and back (EOC): "a == b" becomes
 * "((a).equals(b))", "a != b" becomes "(!(a).equals(b))" and "a.equals(b)" becomes
 * "((a) == (b))". The whole expression is replaced.
 */
public class EOCMutationGenerator extends MutationGenerator {
	private static final String EQUALS_METHOD = "equals";

	private int expressionStart;
	private int expressionEnd;
	private String leftOperand;
	private String rightOperand;
	/**
	 * "==", "!=" or "equals".
	 */
	private String operatorName;

	public static List<Mutation> generateMutations(TestedObject testedObject, int expressionStart, int expressionEnd, String leftOperand, String rightOperand, String operatorName) {
		EOCMutationGenerator eocMutationGenerator = new EOCMutationGenerator(testedObject, expressionStart, expressionEnd, leftOperand, rightOperand, operatorName);
		return eocMutationGenerator.generateMutations();
	}

	/**
	 * Constructor
	 *
	 * @param testedObject    The current tested object.
	 * @param expressionStart The position where the comparison starts in the body.
	 * @param expressionEnd   The position where the comparison ends in the body.
	 * @param leftOperand     The left operand, or the receiver of equals.
	 * @param rightOperand    The right operand, or the argument of equals.
	 * @param operatorName    "==", "!=" or "equals".
	 */
	public EOCMutationGenerator(TestedObject testedObject, int expressionStart, int expressionEnd, String leftOperand, String rightOperand, String operatorName) {
		super(testedObject);
		this.expressionStart = expressionStart;
		this.expressionEnd = expressionEnd;
		this.leftOperand = leftOperand.trim();
		this.rightOperand = rightOperand.trim();
		this.operatorName = operatorName;
	}

	/**
	 * Generate all mutants for the EOC operator.
	 */
	@Override
	protected List<Mutation> generateMutations() {
		String replacement = null;
		// The outer parentheses keep the replacement one operand wherever the original stood.
		if ("==".equals(this.operatorName)) {
			replacement = "((" + this.leftOperand + ")." + EQUALS_METHOD + "(" + this.rightOperand + "))";
		} else if ("!=".equals(this.operatorName)) {
			replacement = "(!(" + this.leftOperand + ")." + EQUALS_METHOD + "(" + this.rightOperand + "))";
		} else if (EQUALS_METHOD.equals(this.operatorName)) {
			replacement = "((" + this.leftOperand + ") == (" + this.rightOperand + "))";
		}
		if (replacement != null) {
			this.addReplacementMutation(this.expressionStart, this.expressionEnd, replacement);
		}
		this.testedObject.getEvaluationResult().addMutationsForOperator(MutationOperator.EOC, this.numberOfMutations);
		return this.mutationsList;
	}

	@Override
	public String getMutationName() {
		return "EOC";
	}
}
