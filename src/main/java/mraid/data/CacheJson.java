package mraid.data;

import preload.CacheController;

import coroutines.Continuation2;

import org.json.JSONObject;

import webview.presenter.actions.Intrinsics;

/**
 * Source of the cache state. Building the JSON is left to the default toJson of CacheJsonSource.
 */
public final class CacheJson implements CacheJsonSource {
    public final CacheController cacheController;

    public CacheJson(CacheController cacheController) {
        Intrinsics.checkNotNullParameter(cacheController, "cacheController");
        this.cacheController = cacheController;
    }

    @Override // mraid.data.JsonSource
    public Object toJson(Continuation2<? super JSONObject> continuation) {
        return CacheJsonSource.DefaultImpls.toJson(this, continuation);
    }
}
