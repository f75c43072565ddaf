package judy.parser.modifier;

import org.eclipse.jdt.core.dom.SwitchCase;

/**
 * Modififer for the switch case statement
 */
public class SwitchCaseModifier extends Modifier {
  /**
   * Modifies Switch case statement
   * @param switchCase Switch case to modify
   */
  public static void modify(final SwitchCase switchCase) {
    // A null expression means the default label.
    if (switchCase.getExpression() == null) {
      modifiedBody.append("default: ");
    } else {
      modifiedBody.append("case ");
      // Set while the label is written so number literals inside it are not mutated.
      insideCaseExpression = true;
      ExpressionModifier.modify(switchCase.getExpression());
      insideCaseExpression = false;
      modifiedBody.append(":");
    }
  }
}
