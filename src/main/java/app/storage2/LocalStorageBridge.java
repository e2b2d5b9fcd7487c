/*
 * Gives script code in a JsEngine a string key-value store backed by SharedPreferences. The
 * constructor registers the bridge with the engine right away. The preferences file opens only on
 * the first getItem or setItem call, through the lazy delegate built from PreferencesProvider.
 */
package app.storage2;

import android.content.Context;
import android.content.SharedPreferences;

import checks.NullChecks;

import com.hyprmx.android.sdk.annotation.RetainMethodSignature;

import js.JsBridge;
import js.JsEngine;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LocalStorageBridge {
    /**
     * Kotlin's lazy synchronizes initialization by default, so concurrent first calls open the
     * preferences once.
     */
    public final Lazy preferences$delegate;

    public LocalStorageBridge(Context appContext, JsEngine jsEngine) {
        NullChecks.checkParameter(appContext, "appContext");
        NullChecks.checkParameter(jsEngine, "jsEngine");
        this.preferences$delegate = LazyKt.lazy(new PreferencesProvider(appContext));
        ((JsBridge) jsEngine).registerInterface(this, "hyprMXLocalStorage");
    }

    public final SharedPreferences getPreferences() {
        Object value = this.preferences$delegate.getValue();
        NullChecks.checkValue(value, "<get-preferences>(...)");
        return (SharedPreferences) value;
    }

    @RetainMethodSignature
    public final String getItem(String key) {
        String defValue;
        SharedPreferences preferences;
        NullChecks.checkParameter(key, "key");
        // Only "ad_id_opted_out" has a default: when unset it reads "false", and any other unset
        // key reads null.
        if (NullChecks.isEqual(key, "ad_id_opted_out")) {
            preferences = getPreferences();
            defValue = "false";
        } else {
            preferences = getPreferences();
            defValue = null;
        }

        return preferences.getString(key, defValue);
    }

    @RetainMethodSignature
    public final void setItem(String key, String value) {
        NullChecks.checkParameter(key, "key");
        NullChecks.checkParameter(value, "value");

        // apply() updates the in-memory values at once and writes to disk asynchronously, so a
        // following getItem already sees the new value.
        getPreferences().edit().putString(key, value).apply();
    }
}
