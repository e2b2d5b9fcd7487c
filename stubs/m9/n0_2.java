// Stand-in for Firebase In-App Messaging's obfuscated shared logging lambdas.
package m9;

public final class n0_2 {
    public static final Object d = new Object();
    public static final Object e = new Object();
}
