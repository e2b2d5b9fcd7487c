// Stand-in for FirebaseUI Auth's obfuscated smart-lock handler: a retrieved credential or none.
package d3;

public class l_2 extends l3.e_2 {
    public Object credential;

    public void e(Object credential) {
        this.credential = credential;
    }

    public void g() {
        this.credential = null;
    }
}
