// Stand-in for Firebase Dynamic Links' pending link data (obfuscated name; not served).
package q8;

import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

public class c_2 {
    public final DynamicLinkData a;

    public c_2(DynamicLinkData a) {
        this.a = a;
    }
}
