// Stand-in for Firebase A/B Testing's obfuscated exception.
package l7;

public class a_2 extends Exception {
    public a_2(String message) {
        super(message);
    }
}
