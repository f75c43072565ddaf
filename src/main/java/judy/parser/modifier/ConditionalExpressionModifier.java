package judy.parser.modifier;

import judy.java.types.JavaType;

import org.eclipse.jdt.core.dom.ConditionalExpression;

/**
 * Modifies conditional expressions (e.g., Array.getLength(to) > Array.getLength(from) ? to.length : 0).
 */
public class ConditionalExpressionModifier extends Modifier
{
    /**
     * Given a conditional expression.
     *
     * @param  conditionalExpression  Conditional expression.
     */
    public static void modify(ConditionalExpression conditionalExpression)
    {
        // Parts are joined with no spaces, e.g. "c?a:b"; parentheses come only from nodes already
        // in the tree.
        ExpressionModifier.modify(conditionalExpression.getExpression());
        modifiedBody.append("?");

        ExpressionModifier.modify(conditionalExpression.getThenExpression());
        modifiedBody.append(":");

        ExpressionModifier.modify(conditionalExpression.getElseExpression());
    }

    /**
     * Get type of the conditional expression.
     *
     * @param  conditionalExpression  Conditional expression.
     *
     * @return Type of the conditional expression.
     */
    public static JavaType getType(ConditionalExpression conditionalExpression) throws NoSuchFieldException, NoSuchMethodException, ClassNotFoundException
    {
        // The condition does not affect the type; only the two branch types are combined.
        return JavaType.getCommonType(ExpressionModifier.getType(conditionalExpression.getThenExpression()), ExpressionModifier.getType(conditionalExpression.getElseExpression()));
    }
}
