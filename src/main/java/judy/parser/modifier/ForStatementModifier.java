package judy.parser.modifier;

import java.util.List;

import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.ForStatement;

/**
 * Modifies a traditional `for` loop (e.g., for(int i = 0; i < n; i++)).
 */
public class ForStatementModifier extends Modifier
{
    /**
     * Given a `for` loop.
     *
     * @param  forStatement  For statement loop.
     */
    public static void modify(ForStatement forStatement)
    {
        // Variables declared in the initializers are visible in the condition, the updaters and the body only.
        addNewBlockLevel();

        modifiedBody.append("for (");
        // Initializers and updaters are statement expressions, like the expression of an expression statement.
        modifyStatementExpressions(forStatement.initializers());
        modifiedBody.append("; ");

        if(forStatement.getExpression() != null)
        {
            // No constant conditions inside a loop condition (an endless loop, or an unreachable body).
            boolean prevInsideLoopConditionExpression = insideLoopConditionExpression;
            insideLoopConditionExpression = true;
            expressionDepthLevel = 1;
            ExpressionModifier.modify(forStatement.getExpression());
            insideLoopConditionExpression = prevInsideLoopConditionExpression;
        }
        modifiedBody.append("; ");

        // The updaters get no ABS mutations.
        boolean prevInsideForIterationPartExpression = insideForIterationPartExpression;
        insideForIterationPartExpression = true;
        modifyStatementExpressions(forStatement.updaters());
        insideForIterationPartExpression = prevInsideForIterationPartExpression;

        modifiedBody.append(") ");
        StatementModifier.modify(forStatement.getBody());

        removeBlockLevel();
    }

    /**
     * Append initializers or updaters of a `for` loop, separated by ", ".
     *
     * @param  expressions  Expressions.
     */
    private static void modifyStatementExpressions(List expressions)
    {
        for(int i = 0; i < expressions.size(); i++)
        {
            if(i > 0)
            {
                modifiedBody.append(", ");
            }
            // As for an expression statement: the whole expression gets neither ABS nor UOI, which would make it
            // an invalid statement expression.
            expressionDepthLevel = 0;
            isExpressionStatement = true;
            ExpressionModifier.modify((Expression)expressions.get(i));
            isExpressionStatement = false;
        }
    }
}
