// Stand-in for Firebase Analytics' obfuscated connector: registers a listener for an origin.
package o7;

import java.util.Set;

public interface a_2 {
    a_3 e(String origin, b_2 listener);

    interface a_3 {
        void a(Set events);
    }

    interface b_2 {
    }
}
