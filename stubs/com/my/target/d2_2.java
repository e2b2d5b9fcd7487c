// Stand-in for myTarget's image loader (obfuscated): reports to the listener while its view is alive.
package com.my.target;

import com.my.target.common.models.ImageData;

import java.lang.ref.WeakReference;

public final class d2_2 {
    public interface a_2 {
        void a(boolean success);
    }

    public static void a(WeakReference reference, ImageData image, a_2 listener, boolean success) {
        if (reference.get() != null && listener != null) {
            listener.a(success);
        }
    }
}
