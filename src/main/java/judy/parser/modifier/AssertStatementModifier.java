package judy.parser.modifier;

import org.eclipse.jdt.core.dom.AssertStatement;

/**
 * Modifies assert statement (e.g., assert(a > b)).
 */
public class AssertStatementModifier extends Modifier
{
    /**
     * Given an assert statement node.
     *
     * @param  assertStatement  Assert statement node.
     */
    public static void modify(AssertStatement assertStatement)
    {
        // Wrapping the condition in parentheses is valid Java; an optional message follows after a
        // colon, giving "assert(c):m".
        modifiedBody.append("assert(");
        ExpressionModifier.modify(assertStatement.getExpression());
        modifiedBody.append(")");

        if(assertStatement.getMessage() != null)
        {
            modifiedBody.append(":");
            ExpressionModifier.modify(assertStatement.getMessage());
        }
    }
}
