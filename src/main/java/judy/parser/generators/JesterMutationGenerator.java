package judy.parser.generators;

import java.math.BigInteger;
import java.util.List;

import judy.configuration.core.MutationOperator;
import judy.core.objects.TestedObject;
import judy.java.literals.JavaBooleanLiteral;
import judy.parser.mutations.Mutation;

/**
 * Changes the text of a literal or of a unary operator, as Jester does: a number literal gets
 * another value of the same kind, ++ and -- swap, as do the prefix + and -, and true and false swap.
 */
public class JesterMutationGenerator extends MutationGenerator {
	/**
	 * What the mutated text is; spelled as the callers spell it.
	 */
	public enum JesterMutationType {
		NUMERAL_EXPESSION,
		PREFIX_EXPRESSION,
		POSTFIX_EXPRESSION,
		BOOLEAN_EXPRESSION
	}

	private int occurrenceStart;
	private int occurrenceEnd;
	private String text;
	private JesterMutationType mutationType;

	/**
	 * Builds a generator and returns its mutants in a single call.
	 *
	 * @param expressionStart Where the mutated text starts; every caller passes occurrenceStart,
	 *                        as the text is the whole occurrence.
	 */
	public static List<Mutation> generate(TestedObject testedObject, int occurrenceStart, int expressionStart, int occurrenceEnd, String text, JesterMutationType mutationType) {
		JesterMutationGenerator jesterMutationGenerator = new JesterMutationGenerator(testedObject, occurrenceStart, occurrenceEnd, text, mutationType);
		return jesterMutationGenerator.generateMutations();
	}

	/**
	 * Constructor
	 *
	 * @param testedObject    The current tested object.
	 * @param occurrenceStart The position where the literal or operator starts in the body.
	 * @param occurrenceEnd   The position where the literal or operator ends in the body.
	 * @param text            The literal or operator, as written.
	 * @param mutationType    The kind of the text.
	 */
	public JesterMutationGenerator(TestedObject testedObject, int occurrenceStart, int occurrenceEnd, String text, JesterMutationType mutationType) {
		super(testedObject);
		this.occurrenceStart = occurrenceStart;
		this.occurrenceEnd = occurrenceEnd;
		this.text = text;
		this.mutationType = mutationType;
	}

	/**
	 * Generate all mutants for the JESTER operator.
	 */
	@Override
	protected List<Mutation> generateMutations() {
		String mutatedText = null;
		switch (this.mutationType) {
			case NUMERAL_EXPESSION:
				mutatedText = getMutatedNumber(this.text);
				break;
			case PREFIX_EXPRESSION:
				// The prefix + and - swap as well; ! and ~ have no counterpart of the same type.
				mutatedText = getOppositeIncrementOperator(this.text);
				if ("-".equals(this.text)) {
					mutatedText = "+";
				} else if ("+".equals(this.text)) {
					mutatedText = "-";
				}
				break;
			case POSTFIX_EXPRESSION:
				mutatedText = getOppositeIncrementOperator(this.text);
				break;
			case BOOLEAN_EXPRESSION:
				if (JavaBooleanLiteral.TRUE.getBooleanLiteralName().equals(this.text)) {
					mutatedText = JavaBooleanLiteral.FALSE.getBooleanLiteralName();
				} else if (JavaBooleanLiteral.FALSE.getBooleanLiteralName().equals(this.text)) {
					mutatedText = JavaBooleanLiteral.TRUE.getBooleanLiteralName();
				}
				break;
		}
		if (mutatedText != null) {
			this.addReplacementMutation(this.occurrenceStart, this.occurrenceEnd, mutatedText);
		}
		this.testedObject.getEvaluationResult().addMutationsForOperator(MutationOperator.JESTER, this.numberOfMutations);
		return this.mutationsList;
	}

	/**
	 * ++ gives --, -- gives ++, anything else null.
	 */
	private static String getOppositeIncrementOperator(String operator) {
		if ("++".equals(operator)) {
			return "--";
		} else if ("--".equals(operator)) {
			return "++";
		}
		return null;
	}

	/**
	 * Another literal of the same kind, keeping the radix and the suffix. An integral value moves
	 * one step towards zero (0 becomes 1), so the new value fits every type the old one fitted,
	 * e.g. "byte b = 127" and "-2147483648" still compile; 0x1F gives 0x1e, 10L gives 9L. A
	 * floating value gets one added, e.g. 1.5f gives 2.5f and 1e3 gives 1001.0.
	 */
	private static String getMutatedNumber(String literal) {
		String number = literal.replace("_", "");
		char last = number.charAt(number.length() - 1);
		String lowerCase = number.toLowerCase();
		boolean isHex = lowerCase.startsWith("0x");
		boolean isFloating = isHex ? lowerCase.contains("p") :
				(lowerCase.contains(".") || lowerCase.contains("e") || last == 'f' || last == 'F' || last == 'd' || last == 'D');
		if (isFloating) {
			if (last == 'f' || last == 'F') {
				return Float.toString(Float.parseFloat(number) + 1f) + last;
			}
			String suffix = (last == 'd' || last == 'D') ? String.valueOf(last) : "";
			return Double.toString(Double.parseDouble(number) + 1d) + suffix;
		}
		String suffix = "";
		if (last == 'l' || last == 'L') {
			suffix = String.valueOf(last);
			number = number.substring(0, number.length() - 1);
		}
		String prefix = "";
		int radix = 10;
		if (isHex) {
			radix = 16;
			prefix = number.substring(0, 2);
		} else if (lowerCase.startsWith("0b")) {
			radix = 2;
			prefix = number.substring(0, 2);
		} else if (number.length() > 1 && number.startsWith("0")) {
			radix = 8;
			prefix = "0";
		}
		BigInteger value = new BigInteger(number.substring(prefix.length()), radix);
		value = (value.signum() == 0) ? BigInteger.ONE : value.subtract(BigInteger.ONE);
		return prefix + value.toString(radix) + suffix;
	}

	@Override
	public String getMutationName() {
		return "JESTER";
	}
}
