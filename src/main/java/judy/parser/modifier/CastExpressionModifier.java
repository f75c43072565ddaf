package judy.parser.modifier;

import judy.java.types.JavaType;

import org.eclipse.jdt.core.dom.CastExpression;

/**
 * Modifies a cast expression to set the parentheses (e.g., (Element) srcDatum.localName.getUserData())
 */
public class CastExpressionModifier extends Modifier
{
    /**
     * Given a cast expression.
     *
     * @param  castExpression  Cast expression.
     */
    public static void modify(CastExpression castExpression)
    {
        // Only the type gets parentheses; a compound operand keeps its own ParenthesizedExpression
        // node, so none are added around it.
        modifiedBody.append("(");
        TypeModifier.modify(castExpression.getType());
        modifiedBody.append(")");

        ExpressionModifier.modify(castExpression.getExpression());
    }

    /**
     * Get type of the cast expression.
     *
     * @param  castExpression  Cast expression.
     *
     * @return Type of the cast expression.
     */
    public static JavaType getType(CastExpression castExpression)
    {
        // The result type is the cast target, whatever the type of the operand.
        return TypeModifier.getType(castExpression.getType());
    }
}
