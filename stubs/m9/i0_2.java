// Stand-in for Firebase In-App Messaging's obfuscated shared logging lambda.
package m9;

public final class i0_2 {
    public static final Object c = new Object();
}
