package judy.parser.modifier;

import org.eclipse.jdt.core.dom.InstanceofExpression;

/**
 * Modifies an instanceof expression (e.g., o instanceof String).
 */
public class InstanceOfExpressionModifier extends Modifier
{
    /**
     * Given an instanceof expression. Its type (boolean) is given by ExpressionModifier.getType.
     *
     * @param  instanceofExpression  Instanceof expression.
     */
    public static void modify(InstanceofExpression instanceofExpression)
    {
        ExpressionModifier.modify(instanceofExpression.getLeftOperand());
        modifiedBody.append(" instanceof ");
        TypeModifier.modify(instanceofExpression.getRightOperand());
    }
}
