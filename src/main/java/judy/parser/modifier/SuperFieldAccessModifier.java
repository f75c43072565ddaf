package judy.parser.modifier;

import judy.java.types.JavaType;
import judy.java.types.JavaTypeFactory;

import org.eclipse.jdt.core.dom.SuperFieldAccess;

/**
 * Modifier for the super fiels access
 */
public class SuperFieldAccessModifier extends Modifier {
  /**
   * Modifies field access
   * @param access Field access object
   */
  public static void modify(final SuperFieldAccess access) {
    modifiedBody.append("super.");
    NameModifier.modify(access.getName().getIdentifier());
  }

  /**
   * Returns field acessed java type
   * @param access Field access
   * @return Field type
   */
  public static JavaType getType(final SuperFieldAccess access) {
    // The class is null when className cannot be loaded, and the field type is then unknown.
    Class javaClass = getClass(className);
    if (javaClass != null) {
      return JavaTypeFactory.getJavaType(javaClass.getSuperclass().getName())
                            .getFieldType(access.getName().toString());
    }
    return null;
  }

  /**
   * Return Class for the given className
   * @param className Name of the class
   * @return Class for the given name
   */
  public static Class getClass(final String className) {
    // Any loading failure yields null rather than an exception.
    try {
      return Class.forName(className);
    } catch (Exception e) {
      return null;
    }
  }
}
