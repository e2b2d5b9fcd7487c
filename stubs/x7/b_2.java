// Stand-in for an obfuscated Crashlytics native-component holder: keeps the provided component.
package x7;

import java.util.concurrent.atomic.AtomicReference;

public class b_2 {
    public final AtomicReference<a_2> b = new AtomicReference<>();
}
