package judy.parser.modifier;

import judy.java.types.JavaType;

import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;

/**
 * Modifier for the single variable declaration expression
 */
public class SingleVariableDeclarationModifier extends Modifier {
  /**
   * Modifies variable declaration
   * @param declaration Declaration to be modified
   */
  public static void modify(final SingleVariableDeclaration declaration) {
    String variableName = declaration.getName().toString();
    // typeName is built separately so extra dimensions, e.g. int a[], give type int[] for the
    // local variable.
    String typeName = declaration.getType().toString();
    TypeModifier.modify(declaration.getType());
    modifiedBody.append(" ");
    SimpleNameModifier.modify(declaration.getName());
    for (int i = 0; i < declaration.getExtraDimensions(); i++) {
      modifiedBody.append("[]");
      typeName += "[]";
    }
    JavaType variableType = TypeModifier.getType(typeName);
    // Registered before the initializer is written, so the name is already known while it is
    // modified.
    addLocalVariable(variableName, variableType);
    Expression initializer = declaration.getInitializer();
    if (initializer != null) {
      modifiedBody.append(" = ");
      ExpressionModifier.modify(initializer);
    }
  }
}
