// Stand-in for FirebaseUI Auth's obfuscated anonymous sign-in handler.
package d3;

public class a_2 extends l3.b_2 {
}
