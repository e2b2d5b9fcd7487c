// Stand-in for the Android Browser Helper's WebView fallback activity (renamed library code; the name is the file's).
package webview;

import android.app.Activity;

public class BaseViewHolder extends Activity {
    public static int version;
}
