// Stand-in for an obfuscated myTarget loader; only its result callback interface.
package com.my.target;

public class l_2 {
    public interface b_2 {
        void a(o_2 data, String error);
    }

    // Hands a loaded section of the loader to its result callback.
    public b_2 callback;

    public static void d(l_2 loader, y4_2 section, android.content.Context context, o_2 data, String error) {
        if (loader.callback != null) {
            loader.callback.a(data, error);
        }
    }
}
