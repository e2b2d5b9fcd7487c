// Stand-in for Firebase Remote Config's obfuscated fetch-throttled exception.
package ba;

public class d_2 extends Exception {
    public d_2(String message) {
        super(message);
    }
}
