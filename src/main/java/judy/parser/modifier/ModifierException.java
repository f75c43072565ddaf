package judy.parser.modifier;

/**
 * Base class for exception that can jappen running modifiers
 */
public class ModifierException extends RuntimeException {
  /** Class identifier */
  private static final long serialVersionUID = 1L;

  /**
   * Creates new exception
   * @param message Exception message
   */
  public ModifierException(String message) {
    // Unchecked, so modifier methods can throw it without declaring it.
    super(message);
  }
}
