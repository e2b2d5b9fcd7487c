// Stand-in for Firebase In-App Messaging's obfuscated shared lambdas.
package m9;

public final class v_2 {
    public static final v_2 e = new v_2();
    public static final v_2 f = new v_2();
}
