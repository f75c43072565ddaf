package judy.parser.modifier;

import org.eclipse.jdt.core.dom.ThrowStatement;

/**
 * MOdifier for the throw statement
 */
public class ThrowStatementModifier extends Modifier {
  /**
   * Modifies throw statement
   * @param statement Statement to modify
   */
  public static void modify(final ThrowStatement statement) {
    modifiedBody.append("throw ");
    // The semicolon is appended afterwards by StatementModifier.
    ExpressionModifier.modify(statement.getExpression());
  }
}
