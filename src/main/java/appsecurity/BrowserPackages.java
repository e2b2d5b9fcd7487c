/*
 * Holds a read-only set of two browser package names, built once when the class loads; trying to
 * add to packages throws UnsupportedOperationException.
 */
package appsecurity;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class BrowserPackages {
    public static final Set<String> packages;

    static {
        Set<String> browserPackages = new HashSet<>();
        browserPackages.add("com.android.browser");
        browserPackages.add("com.huawei.browser");
        packages = Collections.unmodifiableSet(browserPackages);
    }
}
