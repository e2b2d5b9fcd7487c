// Stand-in for Crashlytics' obfuscated breadcrumb receiver: hands breadcrumbs to the registered handlers.
package y7;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    public final List<z7.a_2> handlers = new ArrayList<>();

    public void a(z7.a_2 handler) {
        handlers.add(handler);
    }
}
