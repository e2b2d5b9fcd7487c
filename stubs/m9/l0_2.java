// Stand-in for Firebase In-App Messaging's obfuscated shared lambda.
package m9;

public final class l0_2 {
    public static final Object c = new Object();
}
