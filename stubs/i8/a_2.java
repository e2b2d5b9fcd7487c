// Stand-in for an obfuscated Firebase component holder: the component once it is provided.
package i8;

import java.util.concurrent.atomic.AtomicReference;

public class a_2 {
    public final AtomicReference<s7.a_2> b = new AtomicReference<>();
}
