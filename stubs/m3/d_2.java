// Stand-in for FirebaseUI Auth's obfuscated e-mail link handler.
package m3;

public class d_2 extends l3.b_2 {
}
