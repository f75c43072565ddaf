package judy.parser.modifier;

import java.util.ArrayList;
import java.util.List;

import judy.configuration.core.JudyConfiguration;
import judy.java.types.JavaType;
import judy.java.types.JavaTypeFactory;
import judy.parser.generators.EAMMutationGenerator;
import judy.parser.generators.EMMMutationGenerator;
import judy.parser.generators.EOCMutationGenerator;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Expression;
import org.eclipse.jdt.core.dom.ForStatement;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.jdt.core.dom.Type;

/**
 * Modifier for the method invocation (e.g. foo(a), object.getName())
 */
public class MethodInvocationModifier extends Modifier {
  /**
   * Modifies method invocation: expression, type arguments, name and
   * arguments list
   * @param invocation Invocation to modify
   */
  public static void modify(final MethodInvocation invocation) {
    int start = modifiedBody.length();
    int expressionEnd = start;
    if (invocation.getExpression() != null) {
      ExpressionModifier.modify(invocation.getExpression());
      expressionEnd = modifiedBody.length();
      modifiedBody.append(".");
    }
    if (!invocation.typeArguments().isEmpty()) {
      modifiedBody.append("<");
      for (int i = 0; i < invocation.typeArguments().size(); i++) {
        if (i > 0) {
          modifiedBody.append(", ");
        }
        TypeModifier.modify((Type) invocation.typeArguments().get(i));
      }
      modifiedBody.append(">");
    }
    // The method name is no variable, so it is written without JTI mutations
    int nameStart = modifiedBody.length();
    NameModifier.modify(invocation.getName().getIdentifier());
    int nameEnd = modifiedBody.length();
    modifiedBody.append("(");
    int argumentsStart = modifiedBody.length();
    modifyArgumentsList(invocation.arguments());
    int argumentsEnd = modifiedBody.length();
    modifiedBody.append(")");

    generateEAMMutations(invocation, nameStart, nameEnd);
    generateEMMMutations(invocation, nameStart, nameEnd);
    generateEOCMutations(invocation, start, modifiedBody.length(),
                         modifiedBody.substring(start, expressionEnd),
                         modifiedBody.substring(argumentsStart, argumentsEnd));
  }

  /**
   * Generates EAM mutations for a called getter (get... or is..., no arguments)
   * @param invocation Method invocation
   * @param nameStart Method name begin position
   * @param nameEnd Method name end position
   */
  private static void generateEAMMutations(final MethodInvocation invocation,
                                           final int nameStart,
                                           final int nameEnd) {
    String name = invocation.getName().getIdentifier();
    if (!JudyConfiguration.MUTATIONS_EAM ||
        !(name.startsWith("get") || name.startsWith("is")) ||
        !invocation.arguments().isEmpty()) {
      return;
    }
    List mutations = EAMMutationGenerator.generate(testedObject,
                                                   nameStart,
                                                   nameEnd,
                                                   name,
                                                   getObjectType(invocation));
    testedObject.addMutations(mutations, method);
  }

  /**
   * Generates EMM mutations for a called setter (set..., one argument)
   * @param invocation Method invocation
   * @param nameStart Method name begin position
   * @param nameEnd Method name end position
   */
  private static void generateEMMMutations(final MethodInvocation invocation,
                                           final int nameStart,
                                           final int nameEnd) {
    String name = invocation.getName().getIdentifier();
    if (!JudyConfiguration.MUTATIONS_EMM || !name.startsWith("set") ||
        invocation.arguments().size() != 1) {
      return;
    }
    // The setter is looked up with the exact class of the argument, so
    // another setter of that parameter class accepts the argument too
    JavaType argumentType =
      getExpressionType((Expression) invocation.arguments().get(0));
    List mutations = EMMMutationGenerator.generate(testedObject,
                                                   nameStart,
                                                   nameEnd,
                                                   name,
                                                   argumentType.getJavaTypeClass(),
                                                   getObjectType(invocation));
    testedObject.addMutations(mutations, method);
  }

  /**
   * Generates EOC mutations for the x.equals(y) invocation
   * @param invocation Method invocation
   * @param start Invocation begin position
   * @param end Invocation end position
   * @param object Text of the object on which equals is called
   * @param argument Text of the argument
   */
  private static void generateEOCMutations(final MethodInvocation invocation,
                                           final int start, final int end,
                                           final String object,
                                           final String argument) {
    if (!JudyConfiguration.MUTATIONS_EOC || invocation.getExpression() == null ||
        !invocation.getName().getIdentifier().equals("equals") ||
        invocation.arguments().size() != 1 || isStatementExpression(invocation)) {
      return;
    }
    Expression argumentExpression = (Expression) invocation.arguments().get(0);
    // x == y compiles only for an object argument whose class is related
    // to the class of x
    if (argumentExpression.getNodeType() != ASTNode.NULL_LITERAL &&
        !isComparable(getExpressionType(invocation.getExpression()),
                      getExpressionType(argumentExpression))) {
      return;
    }
    List mutations = EOCMutationGenerator.generateMutations(testedObject,
                                                            start,
                                                            end,
                                                            object,
                                                            argument,
                                                            "equals");
    testedObject.addMutations(mutations, method);
  }

  /**
   * Tells whether objects of the given types can be compared with ==
   * @param first Type of the first object
   * @param second Type of the second object
   * @return True when both are objects and one class is assignable to the other
   */
  private static boolean isComparable(final JavaType first, final JavaType second) {
    if (first.isPrimitive() || second.isPrimitive()) {
      return false;
    }
    Class firstClass = first.getJavaTypeClass();
    Class secondClass = second.getJavaTypeClass();
    return firstClass != null && secondClass != null &&
           (firstClass.isAssignableFrom(secondClass) ||
            secondClass.isAssignableFrom(firstClass));
  }

  /**
   * Tells whether the invocation stands as a statement (an expression
   * statement, a for initializer or updater), where only some expressions are
   * allowed
   * @param invocation Method invocation
   * @return True if the invocation is a statement expression
   */
  private static boolean isStatementExpression(final MethodInvocation invocation) {
    return invocation.getParent().getNodeType() == ASTNode.EXPRESSION_STATEMENT ||
           invocation.getLocationInParent() == ForStatement.INITIALIZERS_PROPERTY ||
           invocation.getLocationInParent() == ForStatement.UPDATERS_PROPERTY;
  }

  /**
   * Returns type of the object on which the method is called: the type of the
   * expression, or the tested class for an unqualified call
   * @param invocation Method invocation
   * @return Object java type
   */
  private static JavaType getObjectType(final MethodInvocation invocation) {
    if (invocation.getExpression() != null) {
      return getExpressionType(invocation.getExpression());
    }
    return JavaTypeFactory.getJavaType(className);
  }

  /**
   * Returns type returned by the called method; Object type when the method
   * cannot be found
   * @param invocation Method invocation
   * @return Method return java type
   * @throws NoSuchMethodException
   * @throws NoSuchFieldException
   * @throws ClassNotFoundException
   */
  public static JavaType getType(final MethodInvocation invocation)
                                                throws NoSuchFieldException,
                                                       NoSuchMethodException,
                                                       ClassNotFoundException {
    List<JavaType> types = new ArrayList<JavaType>();
    for (Object arg : invocation.arguments()) {
      types.add(getExpressionType((Expression) arg));
    }
    JavaType type = null;
    try {
      type = getObjectType(invocation).getMethodReturnType(
                                invocation.getName().getIdentifier(), types);
    } catch (Exception e) {
      // e.g. a method of an outer class, a statically imported method
      type = null;
    }
    // A method that is not found, or a return type that is not resolved (a
    // type variable), gives Object type, as for simple names
    if (type == null || type.getTypeName() == null) {
      type = JavaTypeFactory.OBJECT_TYPE;
    }
    return type;
  }
}
