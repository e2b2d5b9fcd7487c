// Stand-in for an obfuscated myTarget ad engine (not served): its callbacks and the refresh step.
package com.my.target;

public class b0_2 {
    public int refreshes;

    public static void g(b0_2 engine) {
        engine.refreshes++;
    }

    public interface d_2 {
        void a();
    }

    public static final class e_2 {
        public interface a_2 {
            void a();
        }
    }
}
