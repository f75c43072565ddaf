package judy.parser.modifier;

import judy.java.types.JavaType;

import org.eclipse.jdt.core.dom.ParenthesizedExpression;

/**
 * Modifier for the parenthesized expression
 */
public class ParenthesizedExpressionModifier extends Modifier {
  /**
   * Modifes parenthesized expression
   * @param expression Expression to be modified
   */
  public static void modify(final ParenthesizedExpression expression) {
    // Parentheses are written back explicitly because only the inner expression is modified;
    // dropping them could change operator precedence in the mutated body.
    modifiedBody.append("(");
    ExpressionModifier.modify(expression.getExpression());
    modifiedBody.append(")");
  }

  /**
   * Return java type for the parenthesized expression
   * @param expression Expression to be modified between parenthesis
   * @return Expression java type
   * @throws NoSuchMethodException
   * @throws NoSuchFieldException
   * @throws ClassNotFoundException
   */
  public static JavaType getType(final ParenthesizedExpression expression)
                                                throws NoSuchFieldException,
                                                       NoSuchMethodException,
                                                       ClassNotFoundException {
    // Parentheses do not change the type, so the inner expression's type is returned.
    return ExpressionModifier.getType(expression.getExpression());
  }

}
