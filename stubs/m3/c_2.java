// Stand-in for FirebaseUI Auth's obfuscated email sign-in handler.
package m3;

public class c_2 extends l3.e_2 {
}
