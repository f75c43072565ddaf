package judy.java.types;

/**
 * Thrown when a type or an expression cannot be handled.
 */
public class JavaTypeException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public JavaTypeException(String message) {
        super(message);
    }
}
