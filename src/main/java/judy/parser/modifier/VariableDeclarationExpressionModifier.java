package judy.parser.modifier;

import org.eclipse.jdt.core.dom.VariableDeclarationExpression;

/**
 * Modifies a variable declaration expression (e.g., int i = 0, j = 1 in the initializer of a for loop).
 */
public class VariableDeclarationExpressionModifier extends Modifier
{
    /**
     * Given a variable declaration expression.
     *
     * @param  variableDeclarationExpression  Variable declaration expression.
     */
    public static void modify(VariableDeclarationExpression variableDeclarationExpression)
    {
        // The variables go into the current block level (ForStatementModifier opens one for its initializers).
        VariableDeclarationStatementModifier.modifyDeclaration(variableDeclarationExpression.modifiers(), variableDeclarationExpression.getType(), variableDeclarationExpression.fragments());
    }
}
