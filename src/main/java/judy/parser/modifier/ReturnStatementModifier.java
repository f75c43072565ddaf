package judy.parser.modifier;

import org.eclipse.jdt.core.dom.ReturnStatement;

/**
 * Modifier for the return statement
 */
public class ReturnStatementModifier extends Modifier {
  /**
   * Modififies return statement
   * @param statement Statement to modify
   */
  public static void modify(final ReturnStatement statement) {
    modifiedBody.append("return ");
    // A bare return has no expression, leaving just the keyword; the semicolon is appended by
    // StatementModifier.
    if (statement.getExpression() != null) {
      ExpressionModifier.modify(statement.getExpression());
    }
  }
}
