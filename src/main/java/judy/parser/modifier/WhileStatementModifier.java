package judy.parser.modifier;

import org.eclipse.jdt.core.dom.WhileStatement;

/**
 * Modifies a `while` loop.
 */
public class WhileStatementModifier extends Modifier
{
    /**
     * Given a `while` loop.
     *
     * @param  whileStatement  While statement loop.
     */
    public static void modify(WhileStatement whileStatement)
    {
        modifiedBody.append("while (");

        // Set only while the condition is written: no constant conditions are made there (an endless loop, or an
        // unreachable body that javac rejects).
        boolean prevInsideLoopConditionExpression = insideLoopConditionExpression;
        insideLoopConditionExpression = true;
        ExpressionModifier.modify(whileStatement.getExpression());
        insideLoopConditionExpression = prevInsideLoopConditionExpression;

        modifiedBody.append(") ");
        StatementModifier.modify(whileStatement.getBody());
    }
}
