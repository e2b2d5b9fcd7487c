// Stand-in for Firebase In-App Messaging's obfuscated in-memory cache read.
package m9;

import java.util.concurrent.Callable;

public class e_2 implements Callable<Object> {
    public final g_2 client;

    public e_2(g_2 client) {
        this.client = client;
    }

    @Override
    public Object call() {
        return null;
    }
}
