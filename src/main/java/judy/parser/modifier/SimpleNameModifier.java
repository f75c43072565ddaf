package judy.parser.modifier;

import java.util.List;

import judy.configuration.core.JudyConfiguration;
import judy.java.types.JavaType;
import judy.java.types.JavaTypeFactory;
import judy.parser.generators.JTIMutationGenerator;

import org.eclipse.jdt.core.dom.SimpleName;

/**
 * Modifier for the simple name
 */
public class SimpleNameModifier extends Modifier {
  /**
   * Modififies simple name into modified body
   * @param name Name to be modified
   */
  public static void modify(final SimpleName name) {
    // start is taken before the name is appended so the span covers exactly the identifier.
    int start = modifiedBody.length();
    NameModifier.modify(name.getIdentifier());
    generateJTIMutations(name, start, modifiedBody.length());
  }

  /**
   * Returns java type for the simple name. If there is no information abouit
   * name object type is used because it won't brea compilation unless name
   * refers to the class name
   * @param name Name to get java type
   * @return Java Type for the given name
   */
  public static JavaType getType(final SimpleName name) {
    // Variables visible in the class take precedence over type names of the same spelling.
    JavaType type = getInClassVariableType(name.toString());
    if (type == null) {
      type = TypeModifier.getType(name.toString());
    }
    // An unresolved name, or one without a type name, becomes Object, so null is never returned.
    if (type == null || type.getTypeName() == null) {
      type = JavaTypeFactory.OBJECT_TYPE;
    }
    return type;
  }

  /**
   * Generates JTI mutations for the accessing superclass variable
   * @param name Name to get
   * @param start Begin expression position
   * @param end End of expression position
   */
  private static void generateJTIMutations(final SimpleName name, final int start,
                                   final int end) {
    // Names inside a field access are skipped, as are all names when JTI is disabled.
    if (!JudyConfiguration.MUTATIONS_JTI || insideFieldAccess) {
      return;
    }
    String variableName = name.toString();
    JavaType fieldType = getClassVariableType(variableName);
    JavaType accessedType = getNonClassVariableType(variableName);
    // A class variable and a non-class variable of this name must both exist; the mutation is
    // offered only in instance methods.
    if (fieldType != null && accessedType != null) {
      if (accessedType.isReplaceableWith(fieldType) && !method.isStatic()) { /* JTI */
        List mutations = JTIMutationGenerator.generateJTIMutations(testedObject,
                                                                        start,
                                                                        end,
                                                                        variableName);
        testedObject.addMutations(mutations, method);
      }
    }
  }
}
