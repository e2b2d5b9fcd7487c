// Stand-in for Crashlytics' obfuscated analytics listener: the receivers it forwards to.
package w7;

public class b_2 implements o7.a_2.b_2 {
    public Object a;
    public Object b;
}
