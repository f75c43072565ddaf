package judy.parser.modifier;

import org.eclipse.jdt.core.dom.LabeledStatement;

/**
 * Modifies a labeled statement (e.g., outer: for(...) {...}).
 */
public class LabeledStatementModifier extends Modifier
{
    /**
     * Given a labeled statement.
     *
     * @param  labeledStatement  Labeled statement.
     */
    public static void modify(LabeledStatement labeledStatement)
    {
        modifiedBody.append(labeledStatement.getLabel().getIdentifier());
        modifiedBody.append(": ");
        StatementModifier.modify(labeledStatement.getBody());
    }
}
