package judy.parser.modifier;

import judy.java.types.JavaType;

import org.eclipse.jdt.core.dom.ThisExpression;

/**
 * Modifier for the this expression
 */
public class ThisExpressionModifier extends Modifier {
  /**
   * Modififies this expression
   * @param expression Expression to modify
   */
  public static void modify(final ThisExpression expression) {
    // A static method has no this, so the class name is written in its place, which keeps this.x
    // compilable as a static access.
    if (method.isStatic()) {
      modifiedBody.append(className);
    } else {
      modifiedBody.append("this");
    }
  }

  /**
   * Returns type for this expression. Type is exactly the type on which
   * method is executed
   * @param expression This expression
   * @return Expression java type
   */
  public static JavaType getType(final ThisExpression expression) {
    return TypeModifier.getType(className);
  }
}
