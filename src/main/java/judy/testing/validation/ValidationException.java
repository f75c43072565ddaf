/*
 * Checked exception for a failed validation; the validator's main method exits with -1 when it is
 * thrown.
 */
package judy.testing.validation;

public class ValidationException extends Exception {

    private static final long serialVersionUID = 1L;

    public ValidationException() {

        super();
    }

    public ValidationException(String message) {

        super(message);
    }
}
