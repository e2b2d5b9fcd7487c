// Stand-in for FirebaseUI's sign-in exception with an error code (obfuscated).
package errors;

public class AuthException extends Exception {
    public final int errorCode;

    public AuthException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
