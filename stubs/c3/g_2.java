// Stand-in for FirebaseUI Auth's obfuscated UserCancellationException.
package c3;

public class g_2 extends Exception {
}
