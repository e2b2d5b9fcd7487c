// Stand-in for Firebase Auth's obfuscated FirebaseAuthException: its error code.
package t7;

public class f_2 extends Exception {
    public final String code;

    public f_2(String code, String message) {
        super(message);
        this.code = code;
    }
}
