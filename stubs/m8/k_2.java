// Stand-in for Firebase Realtime Database's utilities (obfuscated name; not served): URL parsing.
package m8;

import com.google.firebase.database.core.RepoInfo;
import com.google.firebase.database.core.g_2;

import java.net.URI;

/**
 * Unlike the database library's URL parser, this stub keeps only the host and raw path segments,
 * reading no namespace and not percent-decoding.
 */
public class k_2 {
    public static final char[] a = "0123456789abcdef".toCharArray();

    public static e_2 c(String url) {
        URI uri;
        try {
            uri = new URI(url);
        } catch (Exception e) {
            throw new h8.b_2("Invalid Firebase Database url specified: " + url);
        }
        if (uri.getHost() == null) {
            throw new h8.b_2("Invalid Firebase Database url specified: " + url);
        }
        g_2 path = g_2.f;
        String rawPath = uri.getPath();
        if (rawPath != null) {
            for (String segment : rawPath.split("/")) {
                if (!segment.isEmpty()) {
                    path = path.c(segment);
                }
            }
        }
        return new e_2(new RepoInfo(uri.getHost()), path);
    }
}
