// Stand-in for Crashlytics' obfuscated analytics deferred proxy: breadcrumb handlers and receivers.
package w7;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public final List<z7.a_2> d = new ArrayList<>();
    public Object b;
    public Object c;
}
