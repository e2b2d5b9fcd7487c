// Stand-in for FirebaseUI Auth's obfuscated smart-lock handler: a retrieved credential or none.
package d3;

public class l_2 extends l3.e_2 {
    public Object credential;
    // The flow parameters, the app, and the auth client's cache of its last credential request.
    public Object b;
    public android.app.Application application;
    public final Auth e = new Auth();

    public static class Auth {
        public final Store m = new Store();
    }

    public static class Store {
        public final u7.t_2 a = new u7.t_2();
    }

    public android.app.Application getApplication() {
        return application;
    }

    public void e(Object credential) {
        this.credential = credential;
    }

    public void g() {
        this.credential = null;
    }
}
