// Stand-in for FirebaseUI Auth's obfuscated FirebaseUiException: an error code and its message.
package b3;

public class d_2 extends Exception {
    public final int code;

    public d_2(int code, String message) {
        super(message);
        this.code = code;
    }
}
