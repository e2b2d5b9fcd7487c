// Stand-in for Firebase Realtime Database's ChildKey (obfuscated name; not served): c is the key.
package o8;

public class a_2 {
    public final String c;

    public a_2(String c) {
        this.c = c;
    }
}
