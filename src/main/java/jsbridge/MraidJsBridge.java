/*
 * Exposes MRAID calls to WebView JavaScript and forwards each one to the messenger as a named
 * event with a string payload. close goes through the Messenger interface's default dispatch. The
 * rest cast messenger to HyprMXWebViewPresenter, and setOrientationProperties first packs its two
 * arguments into one JSON string.
 */
package jsbridge;

import android.webkit.JavascriptInterface;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import webview.presenter.actions.HyprMXWebViewPresenter;
import webview.Messenger;

public final class MraidJsBridge {
    public final Messenger messenger;

    public MraidJsBridge(Messenger messenger) {
        this.messenger = messenger;
    }

    @JavascriptInterface
    public final void close() {
        Messenger.DefaultImpls.dispatchDefault(messenger, "close");
    }

    @JavascriptInterface
    public final void createCalendarEvent(String params) {
        Intrinsics.checkNotNullParameter(params, "params");

        ((HyprMXWebViewPresenter) messenger).dispatch("createCalendarEvent", params);
    }

    /**
     * url is passed on unchecked apart from the null test; no scheme or format check happens here.
     */
    @JavascriptInterface
    public final void open(String url) {
        Intrinsics.checkNotNullParameter((Object) url, "url");

        ((HyprMXWebViewPresenter) messenger).dispatch("open", url);
    }

    @JavascriptInterface
    public final void playVideo(String url) {
        Intrinsics.checkNotNullParameter((Object) url, "url");

        ((HyprMXWebViewPresenter) messenger).dispatch("playVideo", url);
    }

    /**
     * Builds a JSON object with string values only. For (true, "portrait") the payload holds
     * allowOrientationChange "true" and forceOrientationChange "portrait", so the boolean arrives
     * as text, and the second key differs from the parameter name.
     */
    @JavascriptInterface
    public final void setOrientationProperties(boolean allowOrientationChange, String forceOrientation) {
        Intrinsics.checkNotNullParameter((Object) forceOrientation, "forceOrientation");
        ((HyprMXWebViewPresenter) messenger).dispatch(
                "setOrientationProperties",
                new JSONObject(
                        kotlin.collections.MapsKt.mapOf(
                                new Pair[] {
                                        new Pair<>(
                                                "allowOrientationChange",
                                                String.valueOf(allowOrientationChange)),
                                        new Pair<>("forceOrientationChange", forceOrientation)
                                })).toString());
    }

    @JavascriptInterface
    public final void storePicture(String uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");

        ((HyprMXWebViewPresenter) messenger).dispatch("storePicture", uri);
    }

    /**
     * As with setClosable on the ad bridge, the flag is sent as "true" or "false", here under the
     * useCustomClose event.
     */
    @JavascriptInterface
    public final void useCustomClose(boolean isClosable) {
        String isClosableToString = String.valueOf(isClosable);
        ((HyprMXWebViewPresenter) messenger).dispatch("useCustomClose", isClosableToString);
    }
}
