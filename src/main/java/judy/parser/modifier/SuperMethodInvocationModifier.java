package judy.parser.modifier;

import java.util.ArrayList;
import java.util.List;

import judy.java.types.JavaType;

import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.SuperMethodInvocation;

/**
 * Modifier for the super method invocation
 */
public class SuperMethodInvocationModifier extends Modifier {
  /**
   * Model name and arguments list
   * @param invocation Invocation to modify
   */
  public static void modify(final SuperMethodInvocation invocation) {
    modifiedBody.append("super.");
    SimpleNameModifier.modify(invocation.getName());
    modifiedBody.append("(");
    modifyArgumentsList(invocation.arguments());
    modifiedBody.append(")");
  }

  /**
   * Return type for the super method invocation
   * @param invocation Super method invocation expression
   * @return Super method java type
   * @throws NoSuchMethodException
   * @throws ClassNotFoundException
   */
  public static JavaType getType(final SuperMethodInvocation invocation) throws ClassNotFoundException,
                                                                               NoSuchMethodException {
    // Looks up the method in the direct superclass; Class.forName throws ClassNotFoundException if
    // className cannot be loaded.
    JavaType superclassType = TypeModifier.getType(Class.forName(className).getSuperclass().getName());
    List <JavaType> types = new ArrayList<JavaType>();
    // Argument types are collected in order so the return type can be resolved for the matching
    // overload.
    if (invocation.arguments() != null) {
      for (Expression arg : (List<Expression>) invocation.arguments()) {
        types.add(getExpressionType(arg));
      }
    }
    return superclassType.getMethodReturnType(invocation.getName().toString(),
                                     types);
  }
}
