// Stand-in for the consent SDK's error (the consent SDK is not served).
package app.consentsdk;

public class FormError {
    public final String message;

    public FormError(String message) {
        this.message = message;
    }
}
