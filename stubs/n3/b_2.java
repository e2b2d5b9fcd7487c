// Stand-in for FirebaseUI Auth's obfuscated sign-in handler.
package n3;

public class b_2 extends l3.b_2 {
}
