/*
 * Checked exception that keeps its message in a public field, and getLocalizedMessage returns that
 * field rather than the superclass message.
 */
package app.errors;

public class ApiException2 extends Exception {

    public String message;

    public ApiException2(String message) {
        super(message);
        this.message = message;
    }

    @Override
    public String getLocalizedMessage() {
        return message;
    }
}
