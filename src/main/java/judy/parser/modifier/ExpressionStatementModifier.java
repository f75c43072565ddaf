package judy.parser.modifier;

import org.eclipse.jdt.core.dom.ExpressionStatement;

/**
 * Modifies the expression statements in the test case method (e.g., x = i++;)
 */
public class ExpressionStatementModifier extends Modifier
{
    /**
     * Given an expression statement.
     *
     * @param  expressionStatement  Expression statement in Java.
     */
    public static void modify(ExpressionStatement expressionStatement)
    {
        // Marks only the statement's own expression; ExpressionModifier clears it for nested ones,
        // so UOI skips just the whole statement.
        isExpressionStatement = true;
        ExpressionModifier.modify(expressionStatement.getExpression());
        isExpressionStatement = false;
    }
}
