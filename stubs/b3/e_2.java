// Stand-in for FirebaseUI Auth's obfuscated FirebaseUiException with a recoverable response.
package b3;

public class e_2 extends Exception {
    public final int code;
    public final String providerId;
    public final String email;
    public final Object response;

    public e_2(int code, String message, String providerId, String email, Object response) {
        super(message);
        this.code = code;
        this.providerId = providerId;
        this.email = email;
        this.response = response;
    }
}
