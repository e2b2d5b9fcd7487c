// Stand-in for an outside library's loader of a URI (renamed library code): a job that is scheduled and then loads.
package loader;

import android.net.Uri;

public class UriLoader {
    public static class Job {
        public boolean scheduled;
        public Uri loaded;

        public void load(Uri uri) {
            loaded = uri;
        }
    }
}
