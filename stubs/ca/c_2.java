// Stand-in for Firebase Remote Config's obfuscated config file storage: the context and file name.
package ca;

import android.content.Context;

public class c_2 {
    public final Context a;
    public final String b;

    public c_2(Context context, String fileName) {
        a = context;
        b = fileName;
    }
}
