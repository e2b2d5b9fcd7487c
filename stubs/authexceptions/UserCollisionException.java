// Stand-in for Firebase Auth's user-collision exception (not served).
package authexceptions;

public class UserCollisionException extends Exception {
    public UserCollisionException(String message) {
        super(message);
    }
}
