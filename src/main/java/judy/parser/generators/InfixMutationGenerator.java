package judy.parser.generators;

import judy.core.objects.TestedObject;

/**
 * Base of the generators that mutate an infix expression "left operator right": they replace
 * either the operator alone or the whole expression.
 */
public abstract class InfixMutationGenerator extends MutationGenerator {
	protected int expressionStart;
	protected int expressionEnd;
	protected int operatorStart;
	protected String operatorName;

	/**
	 * Constructor
	 *
	 * @param testedObject    The current tested object.
	 * @param expressionStart The position where the expression starts in the body.
	 * @param expressionEnd   The position where the expression ends in the body.
	 * @param operatorStart   The position where the operator starts in the body.
	 * @param operatorName    The operator of that expression, as written.
	 */
	public InfixMutationGenerator(TestedObject testedObject, int expressionStart, int expressionEnd, int operatorStart, String operatorName) {
		super(testedObject);
		this.expressionStart = expressionStart;
		this.expressionEnd = expressionEnd;
		this.operatorStart = operatorStart;
		this.operatorName = operatorName;
	}

	/**
	 * Adds a mutant that replaces the operator text alone, e.g. "a < b" becomes "a <= b".
	 */
	protected void addOperatorReplacementMutation(String operator) {
		this.addReplacementMutation(this.operatorStart, this.operatorStart + this.operatorName.length(), operator);
	}

	/**
	 * Adds a mutant that replaces the whole expression with text.
	 */
	protected void addExpressionReplacementMutation(String text) {
		this.addReplacementMutation(this.expressionStart, this.expressionEnd, text);
	}
}
