// Stand-in for Firebase Realtime Database's Pair (obfuscated name; not served).
package m8;

public class d_2<T, U> {
    public final T a;
    public final U b;

    public d_2(T a, U b) {
        this.a = a;
        this.b = b;
    }
}
