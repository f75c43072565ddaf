package judy.parser.modifier;

import judy.java.types.JavaType;

import org.eclipse.jdt.core.dom.QualifiedName;

/**
 * Modifier for the qualified naes
 */
public class QualifiedNameModifier extends Modifier {
  /**
   * Modifies qualified name. Firstly qualifier is modified and firter that
   * name
   * @param name Name to be modiifed
   */
  public static void modify(final QualifiedName name) {
    // The qualifier goes through the full expression modifier, while the last segment is a simple
    // name that can carry JTI mutations.
    ExpressionModifier.modify(name.getQualifier());
    modifiedBody.append(".");
    SimpleNameModifier.modify(name.getName());
  }

  /**
   * Returns java type for the qualified name
   * @param name Name to calxulate type
   * @return Type for given name
   * @throws NoSuchMethodException
   * @throws NoSuchFieldException
   * @throws ClassNotFoundException
   */
  public static JavaType getType(final QualifiedName name)
                                                throws NoSuchFieldException,
                                                       NoSuchMethodException,
                                                       ClassNotFoundException {
    // The whole dotted name is first tried as a type name, e.g. java.util.List; only then is it
    // read as a field of its qualifier.
    JavaType nameType = TypeModifier.getSafeType(name.toString());
    if (nameType != null && nameType.getTypeName() != null) {
      return nameType;
    }
    JavaType qualifierType = ExpressionModifier.getType(name.getQualifier());
    if (qualifierType != null && qualifierType.getTypeName() != null) {
      return qualifierType.getFieldType(name.getName().toString());
    }
    // Null when neither lookup resolves.
    return null;
  }
}
