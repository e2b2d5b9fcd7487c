// Stand-in for an obfuscated crash report uploader of an outside SDK: keeps what it would send.
package m2;

import java.util.ArrayList;
import java.util.List;

public final class f_2 {
    public static final List<String> sent = new ArrayList<>();

    public static void f(String name, String report) {
        sent.add(name + ":" + report);
    }
}
