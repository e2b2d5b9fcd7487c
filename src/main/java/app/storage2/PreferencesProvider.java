/*
 * Zero-argument Kotlin function that opens an app-private SharedPreferences file (mode 0 is
 * MODE_PRIVATE) each time it is invoked; LocalStorageBridge wraps it in lazy so it runs once.
 */
package app.storage2;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class PreferencesProvider extends Lambda implements Function0 {
    public final Context context;

    public PreferencesProvider(Context context) {
        super(0);
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return this.context.getSharedPreferences("hyprmx_prefs_internal", 0);
    }
}
