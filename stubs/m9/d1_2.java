// Stand-in for Firebase In-App Messaging's obfuscated rate limiter client.
package m9;

public class d1_2 {
    public static final c1_2 d = new c1_2();

    public fk.i_2 a() {
        return fk.i_2.i(d);
    }

    public boolean b(b1_2 counter, q9.n_2 limit) {
        return false;
    }

    public b1_2 c() {
        return new b1_2();
    }
}
