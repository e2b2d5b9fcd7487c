package barcodecontent;

import android.net.Uri;

import kotlin.Lazy;
import kotlin.LazyKt;

import scannerui.StringUtils;

/**
 * An app's store page: "market://details?id=pkg" or "https://play.google.com/store/apps/details?id=pkg".
 * link is the web address of that page.
 */
public final class AppContent {
    public static final Companion Companion = new Companion();

    public final String packageName;
    public final Lazy<String> link;

    public AppContent(String packageName) {
        this.packageName = packageName;
        this.link = LazyKt.lazy(() -> "https://play.google.com/store/apps/details?id=" + packageName);
    }

    /**
     * Null when the text is neither address or has no id.
     */
    public static AppContent parse(String text) {
        if (!StringUtils.hasPrefix(text, "market://details") && !StringUtils.hasPrefix(text, "https://play.google.com/store/apps/details")
                && !StringUtils.hasPrefix(text, "http://play.google.com/store/apps/details")) {
            return null;
        }
        String packageName = Uri.parse(text).getQueryParameter("id");
        return packageName == null || packageName.isEmpty() ? null : new AppContent(packageName);
    }

    public static final class Companion {
    }
}
