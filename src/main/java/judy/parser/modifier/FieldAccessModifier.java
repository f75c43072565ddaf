package judy.parser.modifier;

import java.util.List;

import judy.configuration.core.JudyConfiguration;
import judy.java.types.JavaType;
import judy.parser.generators.JTDMutationGenerator;

import org.eclipse.jdt.core.dom.FieldAccess;
import org.eclipse.jdt.core.dom.ThisExpression;

/**
 * Modifier for the field access (e.g. this.name, getObject().name)
 */
public class FieldAccessModifier extends Modifier {
  /**
   * Modifies field access: the expression, then the name of the field
   * @param access Field access to modify
   */
  public static void modify(final FieldAccess access) {
    int start = modifiedBody.length();
    ExpressionModifier.modify(access.getExpression());
    modifiedBody.append(".");
    // The name is a member of the expression, not a variable: it gets no JTI
    // mutation, and neither ABS nor UOI, which would give e.g. this.-x
    boolean prevInsideFieldAccess = insideFieldAccess;
    insideFieldAccess = true;
    SimpleNameModifier.modify(access.getName());
    insideFieldAccess = prevInsideFieldAccess;
    generateJTDMutations(access, start, modifiedBody.length());
  }

  /**
   * Generates JTD mutations for the this.name access, where a local variable
   * or a parameter of the same name hides the field
   * @param access Field access
   * @param start Begin position of the whole access
   * @param end End position of the whole access
   */
  private static void generateJTDMutations(final FieldAccess access,
                                           final int start, final int end) {
    if (!JudyConfiguration.MUTATIONS_JTD || method.isStatic() ||
        !isThisAccess(access)) {
      return;
    }
    String variableName = access.getName().toString();
    JavaType accessedType = getNonClassVariableType(variableName);
    JavaType fieldType = getClassVariableType(variableName);
    // The variable replaces the field both where it is read and where it is
    // assigned, so each type must accept the other
    if (accessedType != null && fieldType != null &&
        fieldType.isReplaceableWith(accessedType) &&
        accessedType.isReplaceableWith(fieldType)) {
      List mutations = JTDMutationGenerator.generateMutations(testedObject,
                                                              start,
                                                              end,
                                                              variableName);
      testedObject.addMutations(mutations, method);
    }
  }

  /**
   * Returns java type of the accessed field
   * @param access Field access
   * @return Field type
   * @throws NoSuchMethodException
   * @throws NoSuchFieldException
   * @throws ClassNotFoundException
   */
  public static JavaType getType(final FieldAccess access)
                                                throws NoSuchFieldException,
                                                       NoSuchMethodException,
                                                       ClassNotFoundException {
    // A field of the tested class is found by reflection on it, superclasses
    // included
    if (isThisAccess(access)) {
      JavaType fieldType = getClassVariableType(access.getName().toString());
      if (fieldType != null) {
        return fieldType;
      }
    }
    JavaType expressionType = ExpressionModifier.getType(access.getExpression());
    if (expressionType != null) {
      return expressionType.getFieldType(access.getName().toString());
    }
    return null;
  }

  /**
   * Tells whether the access is done through the unqualified this
   * @param access Field access
   * @return True for this.name
   */
  private static boolean isThisAccess(final FieldAccess access) {
    return access.getExpression() instanceof ThisExpression &&
           ((ThisExpression) access.getExpression()).getQualifier() == null;
  }
}
