package judy.parser.modifier;

import org.eclipse.jdt.core.dom.EnhancedForStatement;

/**
 * Modifies an enhanced for loop in Java (e.g. for(String s : list)).
 */
public class EnhancedForStatementModifier extends Modifier
{
    /**
     * Given an enhanced for loop statement.
     *
     * @param  enhancedForStatement  For loop statement.
     */
    public static void modify(EnhancedForStatement enhancedForStatement)
    {
        // The loop variable registered below lives in its own block level, which is dropped again
        // after the body.
        addNewBlockLevel();

        modifiedBody.append("for (");

        // The parameter declaration is copied verbatim and never mutated.
        modifiedBody.append(enhancedForStatement.getParameter().toString());
        addLocalVariable(enhancedForStatement.getParameter().getName().toString(), TypeModifier.getType(enhancedForStatement.getParameter().getType().toString()));

        modifiedBody.append(":");

        ExpressionModifier.modify(enhancedForStatement.getExpression());

        modifiedBody.append(")");

        StatementModifier.modify(enhancedForStatement.getBody());

        removeBlockLevel();
    }
}
