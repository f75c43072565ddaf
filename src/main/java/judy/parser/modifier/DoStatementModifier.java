package judy.parser.modifier;

import org.eclipse.jdt.core.dom.DoStatement;

/**
 * Modifies traditional `do-while` loops.
 */
public class DoStatementModifier extends Modifier
{
    /**
     * Given a `do-while` loop.
     *
     * @param  doStatement  Do statement loop.
     */
    public static void modify(DoStatement doStatement)
    {
        modifiedBody.append("do ");
        StatementModifier.modify(doStatement.getBody());
        modifiedBody.append("while(");

        // Set only while the condition is written, so boolean literals in it get no Jester
        // mutations while the body is unaffected.
        insideLoopConditionExpression = true;
        ExpressionModifier.modify(doStatement.getExpression());
        insideLoopConditionExpression = false;

        modifiedBody.append(");");
    }
}
