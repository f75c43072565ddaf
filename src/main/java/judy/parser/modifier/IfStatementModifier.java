package judy.parser.modifier;

import org.eclipse.jdt.core.dom.IfStatement;

/**
 * Modifies an if statement (e.g., if(a > b) {...} else {...}).
 */
public class IfStatementModifier extends Modifier
{
    /**
     * Given an if statement.
     *
     * @param  ifStatement  If statement.
     */
    public static void modify(IfStatement ifStatement)
    {
        modifiedBody.append("if (");
        ExpressionModifier.modify(ifStatement.getExpression());
        modifiedBody.append(") ");

        // The branches may be single statements; StatementModifier ends them with their semicolon, and a nested
        // if keeps its else, as in the source.
        StatementModifier.modify(ifStatement.getThenStatement());
        if(ifStatement.getElseStatement() != null)
        {
            modifiedBody.append(" else ");
            StatementModifier.modify(ifStatement.getElseStatement());
        }
    }
}
