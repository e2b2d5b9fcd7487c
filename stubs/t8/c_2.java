// Stand-in for the Firebase encoders' obfuscated EncodingException.
package t8;

public class c_2 extends Exception {
    public c_2(String message) {
        super(message);
    }
}
