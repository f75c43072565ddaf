package judy.parser.modifier;

import org.eclipse.jdt.core.dom.SuperConstructorInvocation;

/**
 * Modifier for the super constructor invocation
 */
public class SuperConstructorInvocationModifier extends Modifier {
  /**
   * Modifies super constructor invocation
   * @param invocation Invocation to modify
   */
  public static void modify(final SuperConstructorInvocation invocation) {
    // A qualified call such as outer.super() keeps its qualifier and dot before super.
    if (invocation.getExpression() != null) {
      ExpressionModifier.modify(invocation.getExpression());
      modifiedBody.append(".");
    }
    modifiedBody.append("super(");
    modifyArgumentsList(invocation.arguments());
    modifiedBody.append(")");
  }
}
