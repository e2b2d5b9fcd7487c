// Stand-in for Kotlin's null checks (kotlin.jvm.internal.Intrinsics) under the name some of the video-ad SDK's files import.
package webview.presenter.actions;

public final class Intrinsics {
    public static void g(Object value, String expression) {
        zc.a_2.g(value, expression);
    }

    public static void h(Object value, String paramName) {
        zc.a_2.h(value, paramName);
    }
}
