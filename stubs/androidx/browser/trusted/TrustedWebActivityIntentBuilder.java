// Stand-in for androidx.browser's TrustedWebActivityIntentBuilder (browser is not in the build): the URL to open.
package androidx.browser.trusted;

import android.net.Uri;

public class TrustedWebActivityIntentBuilder {
    public final Uri uri;

    public TrustedWebActivityIntentBuilder(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
