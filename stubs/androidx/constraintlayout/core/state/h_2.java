// Stand-in for an obfuscated merged lambda of Firebase In-App Messaging: kind y pairs two values, kind z keeps true values.
package androidx.constraintlayout.core.state;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Predicate;

public final class h_2 implements BiFunction<Object, Object, Object>, Predicate<Object>, e5.i_2.a_2 {
    public static final h_2 y = new h_2(0);
    public static final h_2 z = new h_2(1);
    // Kind p tells whether a cursor has a row.
    public static final persistence.LocalEventStore.CursorFunction p = cursor -> cursor.moveToNext();
    public final int c;

    public h_2(int kind) {
        c = kind;
    }

    @Override
    public Object apply(Object first, Object second) {
        return new Object[]{first, second};
    }

    @Override
    public boolean test(Object value) {
        return Boolean.TRUE.equals(value);
    }

    // Kind i of another merged lambda rebuilds a media item's live configuration.
    @Override
    public e5.i_2 fromBundle_2(android.os.Bundle bundle) {
        return e5.t0_2.g_2.h;
    }
}
