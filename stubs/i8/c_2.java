// Stand-in for an obfuscated Firebase component holder: the component once it is provided.
package i8;

import java.util.concurrent.atomic.AtomicReference;

public class c_2 {
    public final AtomicReference<u7.b_2> b = new AtomicReference<>();
}
