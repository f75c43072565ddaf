package judy.parser.generators;

import java.util.List;
import java.util.regex.Pattern;

import judy.configuration.core.MutationOperator;
import judy.core.objects.TestedObject;
import judy.java.literals.JavaBooleanLiteral;
import judy.java.types.JavaType;
import judy.parser.mutations.Mutation;

/**
 * Inserts a unary operator before an expression (UOI): "-" before a number, "~" before an
 * integral number and "!" before a boolean. The increment and decrement operators are not
 * inserted: they need a variable that is not final, which the expression text does not tell.
 */
public class UOIMutationGenerator extends MutationGenerator {
	/**
	 * A number literal as written, e.g. 10, 0x1F, 10L, 1.5e-3, .5f.
	 */
	private static final Pattern NUMBER_LITERAL = Pattern.compile("(\\d[\\w.]*|\\.\\d[\\w.]*)([eEpP][+-]\\d\\w*)?");

	private JavaType javaType;
	private int expressionStart;
	private int expressionEnd;
	private String expression;

	public static List<Mutation> generateMutations(TestedObject testedObject, JavaType javaType, int expressionStart, int expressionEnd, String expression) {
		UOIMutationGenerator uoiMutationGenerator = new UOIMutationGenerator(testedObject, javaType, expressionStart, expressionEnd, expression);
		return uoiMutationGenerator.generateMutations();
	}

	/**
	 * Constructor
	 *
	 * @param testedObject    The current tested object.
	 * @param javaType        The type of the expression.
	 * @param expressionStart The position where the expression starts in the body.
	 * @param expressionEnd   The position where the expression ends in the body.
	 * @param expression      The expression to modify.
	 */
	public UOIMutationGenerator(TestedObject testedObject, JavaType javaType, int expressionStart, int expressionEnd, String expression) {
		super(testedObject);
		this.javaType = javaType;
		this.expressionStart = expressionStart;
		this.expressionEnd = expressionEnd;
		this.expression = expression;
	}

	/**
	 * Generate all mutants for the UOI operator.
	 */
	@Override
	protected List<Mutation> generateMutations() {
		if (this.javaType.isNumber() && !this.javaType.isArray()) {
			this.addUnaryOperatorMutation("-");
			// The bitwise complement exists only for integral types.
			if (!this.javaType.isFloatNumber()) {
				this.addUnaryOperatorMutation("~");
			}
		} else if (this.isBoolean() && !this.isBooleanLiteral()) {
			// A negated literal is a constant: "while(true)" would become a loop whose body is
			// unreachable, which javac rejects. Jester already flips the literals.
			this.addUnaryOperatorMutation("!");
		}
		this.testedObject.getEvaluationResult().addMutationsForOperator(MutationOperator.UOI, this.numberOfMutations);
		return this.mutationsList;
	}

	/**
	 * Adds "operator(expression)", cast back to the type of the expression like ABS does, since
	 * "-b" of a byte is an int. A wrapper is cast to its primitive first, as e.g. an int cannot be
	 * cast to java.lang.Byte: "b" of type Byte gives "((java.lang.Byte)(byte)(-(b)))". A number
	 * literal is not cast: the parser types 5 as byte, while "-(5)" is an int constant that fits
	 * wherever 5 did, e.g. in "Integer i = 5".
	 */
	private void addUnaryOperatorMutation(String operator) {
		String mutated = operator + "(" + this.expression + ")";
		if (!NUMBER_LITERAL.matcher(this.expression.trim()).matches()) {
			if (this.javaType.isPrimitiveWrapper()) {
				mutated = "(" + this.javaType.getTypeName() + ")(" + this.javaType.unwrapObjectJavaType().getTypeName() + ")(" + mutated + ")";
			} else {
				mutated = "(" + this.javaType.getTypeName() + ")(" + mutated + ")";
			}
		}
		this.addReplacementMutation(this.expressionStart, this.expressionEnd, "(" + mutated + ")");
	}

	private boolean isBoolean() {
		return "boolean".equals(this.javaType.getTypeName()) || "java.lang.Boolean".equals(this.javaType.getTypeName());
	}

	private boolean isBooleanLiteral() {
		String text = this.expression.trim();
		return JavaBooleanLiteral.TRUE.getBooleanLiteralName().equals(text) || JavaBooleanLiteral.FALSE.getBooleanLiteralName().equals(text);
	}

	@Override
	public String getMutationName() {
		return "UOI";
	}
}
