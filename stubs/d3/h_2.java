// Stand-in for FirebaseUI Auth's obfuscated generic IdP sign-in handler.
package d3;

public class h_2 extends l3.b_2 {
}
