package judy.parser.modifier;

import java.util.List;

import org.eclipse.jdt.core.dom.Statement;
import org.eclipse.jdt.core.dom.SwitchStatement;

/**
 * Modifier for the swtich statement
 */
public class SwitchStatementModifier extends Modifier {
  /**
   * Modifies switch statement
   * @param statement Statement to modify
   */
  public static void modify(final SwitchStatement statement) {
    modifiedBody.append(" switch(");
    ExpressionModifier.modify(statement.getExpression());
    modifiedBody.append(")\n{");
    List <Statement> block =  statement.statements();
    // Case labels and their statements are flat siblings here, so each passes through
    // StatementModifier in order.
    for (Statement singleStatement : block) {
      StatementModifier.modify(singleStatement);
    }
    modifiedBody.append("\n}\n");
  }
}
