/*
 * A JsonSource holding a CacheController. Its JSON is built by
 * CacheJsonSource.DefaultImpls.toJson, the static helper through which Java reaches a Kotlin
 * interface's default method.
 */
package mraid.data;

import app.preload.CacheController;

import kotlin.coroutines.Continuation;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class CacheJson implements CacheJsonSource {
    public final CacheController cacheController;

    public CacheJson(CacheController cacheController) {
        Intrinsics.checkNotNullParameter(cacheController, "cacheController");
        this.cacheController = cacheController;
    }

    @Override // mraid.data.JsonSource
    public Object toJson(Continuation<? super JSONObject> continuation) {
        return CacheJsonSource.DefaultImpls.toJson(this, continuation);
    }
}
