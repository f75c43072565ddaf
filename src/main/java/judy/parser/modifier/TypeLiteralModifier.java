package judy.parser.modifier;

import judy.java.types.JavaType;
import judy.java.types.JavaTypeFactory;

import org.eclipse.jdt.core.dom.TypeLiteral;

/**
 * Modifier for the type literal ClassName.class
 */
public class TypeLiteralModifier extends Modifier {
  /**
   * Modified type literal into the modified body
   * @param literal Literal to modify
   */
  public static void modify(final TypeLiteral literal) {
    // The type is written unchanged; no mutation applies to it.
    modifiedBody.append(literal.getType());
    modifiedBody.append(".class");
  }

  /**
   * Returns java type for the type literal
   * @param literal Type literal to calculate type
   * @return Type literal java type
   */
  public static JavaType getType(final TypeLiteral literal) {
    // Every type literal, e.g. String.class, has type java.lang.Class.
    return JavaTypeFactory.getJavaType("java.lang.Class");
  }
}
