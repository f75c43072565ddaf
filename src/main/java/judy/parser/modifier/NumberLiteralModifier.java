package judy.parser.modifier;

import java.util.List;

import judy.configuration.core.JudyConfiguration;
import judy.java.types.JavaType;
import judy.java.types.JavaTypeFactory;
import judy.parser.generators.JesterMutationGenerator;

import org.eclipse.jdt.core.dom.NumberLiteral;

/**
 * Modifier for the number literal
 */
public class NumberLiteralModifier extends Modifier {
  /**
   * Modifies number literal into modified body. Beside just modifing erxpression
   * also mutations are donr on a literal
   * @param number Number to modify
   */
  public static void modify(final NumberLiteral number) {
    // Start and stop bracket the literal's text in modifiedBody; mutations are recorded against
    // these offsets.
    int start = modifiedBody.length();
    modifiedBody.append(number.toString());
    int stop = modifiedBody.length();
    generateJesterMutations(number, start, stop);
  }

  /**
   * Generates Jester mutations for this literal
   * @param number Number literal
   * @param begin Literal's expression begin position
   * @param end Literal's expression end position
   */
  private static void generateJesterMutations(final NumberLiteral number,
      final int begin, final int end) {
    // Case labels must stay constant expressions, so numerals inside one are never mutated; a
    // changed label could also duplicate another case.
    if (!JudyConfiguration.MUTATIONS_JESTER || insideCaseExpression) {
      return;
    }
    List mutations = JesterMutationGenerator.generate(
                                                                    testedObject,
                                                                    begin, begin,
                                                                    end,
                                                                    number.toString(),
                                                                    JesterMutationGenerator.JesterMutationType.NUMERAL_EXPESSION);
    testedObject.addMutations(mutations, method);
  }

  /**
   * Returns real java type for this number literal
   * @param number Number literal to get type
   */
  public static JavaType getType(final NumberLiteral number) {
    // A hex or binary literal is int, or long with an L suffix; its digits may be letters, e.g.
    // 0xFF.
    if (number.toString().matches("0[xXbB].*")) {
      return Character.toUpperCase(number.toString().charAt(number.toString().length() - 1)) == 'L'
             ? JavaTypeFactory.LONG_PRIMITIVE_TYPE : JavaTypeFactory.INT_PRIMITIVE_TYPE;
    }
    // A trailing letter is a type suffix, e.g. 10L gives long and 2.5f gives float.
    if (Character.isLetter(
        number.toString().charAt(number.toString().length() - 1))) {
      return getStrongType(number.toString().charAt(number.toString().length() - 1));
    } else if (!number.toString().contains(".") &&
               !number.toString().contains("e") &&
               !number.toString().contains("E")){
      // Plain integer text picks the narrowest type by value, e.g. 42 gives byte, 1000 short,
      // 100000 int. Underscores between digits, as in 1_000, are dropped.
      return getNumberJavaType(Long.parseLong(number.toString().replace("_", "")));
    }
    // Text with a decimal point or exponent and no suffix is double, e.g. 1.5 or 1e3.
    return JavaTypeFactory.DOUBLE_PRIMITIVE_TYPE;
  }

  /**
   * Returns java type for the number that is not using any postfix letters
   * @param number Number
   */
  public static JavaType getNumberJavaType(final long number) {
    // Ranges are checked from narrowest to widest, so the first match wins.
    if (number <= Byte.MAX_VALUE && number >= Byte.MIN_VALUE) {
      return JavaTypeFactory.BYTE_PRIMITIVE_TYPE;
    } else if (number <= Short.MAX_VALUE && number >= Short.MIN_VALUE) {
      return JavaTypeFactory.SHORT_PRIMITIVE_TYPE;
    } else if (number <= Integer.MAX_VALUE && number >= Integer.MIN_VALUE){
      return JavaTypeFactory.INT_PRIMITIVE_TYPE;
    } else if (number < Character.MAX_VALUE && number > 0){
      return JavaTypeFactory.CHAR_PRIMITIVE_TYPE;
    }
    return JavaTypeFactory.LONG_PRIMITIVE_TYPE;
  }

  /**
   * Returns java type for the number that is having any strong postfix
   * @param type Type postfix
   */
  public static JavaType getStrongType(final char type) {
    // Suffix case is ignored; an unknown letter falls back to int.
    switch (type) {
      case 'l' :
      case 'L' :
        return JavaTypeFactory.LONG_PRIMITIVE_TYPE;
      case 'd' :
      case 'D' :
        return JavaTypeFactory.DOUBLE_PRIMITIVE_TYPE;
      case 'f' :
      case 'F' :
        return JavaTypeFactory.FLOAT_PRIMITIVE_TYPE;
      case 'c' :
      case 'C' :
          return JavaTypeFactory.CHAR_PRIMITIVE_TYPE;
      default:
        return JavaTypeFactory.INT_PRIMITIVE_TYPE;
    }
  }
}
