package judy.parser.modifier;

/**
 * Modifier for the names that can be difened in any context
 */
public class NameModifier extends Modifier {
  /**
   * Modifies name to the modified body. No mutants can be done because we
   * simply don't know in which context name was found
   * @param name Name to be modified
   */
  public static void modify(final String name) {
    // Appended unchanged and no mutation is recorded, since the context is unknown.
    modifiedBody.append(name);
  }
}
