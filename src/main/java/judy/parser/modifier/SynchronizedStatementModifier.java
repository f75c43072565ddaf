package judy.parser.modifier;

import org.eclipse.jdt.core.dom.SynchronizedStatement;

/**
 * Modifier for the synchronized statement
 */
public class SynchronizedStatementModifier extends Modifier {
  /**
   * Modifier synchronization statement
   * @param statement Statement to be modified
   */
  public static void modify(final SynchronizedStatement statement) {
    modifiedBody.append("synchronized(");
    ExpressionModifier.modify(statement.getExpression());
    modifiedBody.append(")");
    // The body is a Block, so StatementModifier writes its braces.
    StatementModifier.modify(statement.getBody());
  }
}
