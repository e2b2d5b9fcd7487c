// Stand-in for Firebase In-App Messaging's obfuscated campaign cache client: file storage, context and clock.
package m9;

import android.app.Application;

public class g_2 {
    public final Storage a = new Storage();
    public final Application b;
    public final Clock c = System::currentTimeMillis;

    public g_2(Application application) {
        b = application;
    }

    public interface Clock {
        long a();
    }

    public static class Storage {
        public fk.i_2 a(Object defaultValue) {
            return fk.i_2.i(defaultValue);
        }
    }
}
