/*
 * Exposes ad-page events to JavaScript in a WebView and forwards each one to the messenger as an
 * event name, with a string payload where the page supplies one. Calls without a payload go
 * through the Messenger interface's default dispatch. Calls with a payload cast messenger to
 * HyprMXWebViewPresenter and call dispatch, so those need that presenter as the messenger.
 */
package jsbridge;

import android.webkit.JavascriptInterface;

import kotlin.jvm.internal.Intrinsics;

import webview.presenter.actions.HyprMXWebViewPresenter;
import webview.Messenger;

public final class AdJsBridge {
    public final Messenger messenger;

    public AdJsBridge(Messenger messenger) {
        this.messenger = messenger;
    }

    @JavascriptInterface
    public void abort(String context) {
        // A null context from script is rejected with an exception before anything is dispatched.
        Intrinsics.checkNotNullParameter((Object) context, "context");

        ((HyprMXWebViewPresenter) messenger).dispatch("abort", context);
    }

    @JavascriptInterface
    public void adDidComplete() {
        Messenger.DefaultImpls.dispatchDefault(messenger, "adDidComplete");
    }

    @JavascriptInterface
    public void closeAd() {
        Messenger.DefaultImpls.dispatchDefault(messenger, "closeAd");
    }

    @JavascriptInterface
    public void endOMSession() {
        Messenger.DefaultImpls.dispatchDefault(messenger, "endOMSession");
    }

    @JavascriptInterface
    public void pageReady() {
        Messenger.DefaultImpls.dispatchDefault(messenger, "pageReady");
    }

    @JavascriptInterface
    public void payoutComplete() {
        Messenger.DefaultImpls.dispatchDefault(messenger, "payoutComplete");
    }

    @JavascriptInterface
    public void presentDialog(String presentDialogJsonString) {
        Intrinsics.checkNotNullParameter((Object) presentDialogJsonString, "presentDialogJsonString");

        ((HyprMXWebViewPresenter) messenger).dispatch("presentDialog", presentDialogJsonString);
    }

    /**
     * The boolean is sent as the text "true" or "false", because dispatch takes a string payload.
     */
    @JavascriptInterface
    public void setClosable(boolean isClosable) {
        String isClosableToString = String.valueOf(isClosable);
        ((HyprMXWebViewPresenter) messenger).dispatch("setClosable", isClosableToString);
    }

    @JavascriptInterface
    public void setRecoveryPostParameters(String params) {
        Intrinsics.checkNotNullParameter((Object) params, "params");

        ((HyprMXWebViewPresenter) messenger).dispatch("setRecoveryPostParameters", params);
    }

    @JavascriptInterface
    public void setTrampoline(String trampoline) {
        Intrinsics.checkNotNullParameter((Object) trampoline, "trampoline");

        ((HyprMXWebViewPresenter) messenger).dispatch("setTrampoline", trampoline);
    }

    /**
     * The session data is forwarded as is, with no parsing here.
     */
    @JavascriptInterface
    public void startOMSession(String sessionData) {
        Intrinsics.checkNotNullParameter((Object) sessionData, "sessionData");
        ((HyprMXWebViewPresenter) messenger).dispatch("startOMSession", sessionData);
    }

    @JavascriptInterface
    public void startWebtraffic(String webTrafficJsonString) {
        Intrinsics.checkNotNullParameter((Object) webTrafficJsonString, "webTrafficJsonString");

        ((HyprMXWebViewPresenter) messenger).dispatch("startWebtraffic", webTrafficJsonString);
    }
}
