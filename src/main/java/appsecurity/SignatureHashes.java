/*
 * Builds, when the class loads, a static map from package names to lists of signature hash
 * strings, with one entry per package put below. The lists are fixed-size views over the arrays,
 * so set may change an element but add or remove throws.
 */
package appsecurity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps package names to the lists of signature hashes known for them.
 */
public class SignatureHashes {

    /**
     * The map itself is a plain, modifiable HashMap, so a put anywhere else would change lookups
     * for every caller.
     */
    public static final Map<String, List<String>> signaturesByPackage = new HashMap<>();

    static {
        String[] browserHashes = new String[]{
                "bbe2ff269828a0d922498ee87f65afe769c27d62f489d5c19b9cc6c444c80811",
                "d8a4db56b7ebc39fe5f3004215f0e0decb43b9cfcbe9b2d948383fedd434e7d9",
                "1e3eee2a88a6df75fb4af56adc8373bb818f3cb90a4935c7821582b8cebb694c" // same as com.huawei.browser
        };
        // Some hashes here and below are uppercase hex while others are lowercase; they are stored
        // exactly as written.
        String[] fastAppHashes = new String[]{
                "b92825c2bd5d6d6d1e7f39eecd17843b7d9016f611136b75441bc6f4d3f00f05",
                "59321357AB0A6BACBE3D32665B0084DCBB709B1D234EC684431AAEC5A0F0B8B1"
        };
        String[] huaweiBrowser = new String[]{"1e3eee2a88a6df75fb4af56adc8373bb818f3cb90a4935c7821582b8cebb694c"};
        String[] hicloudBrowser = new String[]{"7d7408a30409cf10b80f4186267ee050e6b4ca50648abec8c2763cb51b901fa3"};
        String[] hihonorBrowser = new String[]{"22dcb04cfaa28f382b613794eba4441a8bcb1dbc8576776f1b1e6a457b00d449"};
        String[] hihonorFastApp = new String[]{"8f7dad6b598fa1d5f4c3164f7de6169ca173cf1c7e984e0fd5073ce632e4dbde"};
        String[] petalGames = new String[] {"A9436644E0BD71FF512C63839F8AC27114399F36956958688555DFCC63257EDE"};

        signaturesByPackage.put("com.android.browser", Arrays.asList(browserHashes));
        signaturesByPackage.put("com.huawei.browser", Arrays.asList(huaweiBrowser));
        // Both fast app packages get a view over the same fastAppHashes array, so an element
        // changed through one list shows in the other.
        signaturesByPackage.put("com.huawei.fastapp", Arrays.asList(fastAppHashes));
        signaturesByPackage.put("com.huawei.fastapp.dev", Arrays.asList(fastAppHashes));
        signaturesByPackage.put("com.hihonor.fastapp", Arrays.asList(hihonorFastApp));
        signaturesByPackage.put("com.hicloud.browser", Arrays.asList(hicloudBrowser));
        signaturesByPackage.put("com.hihonor.browser", Arrays.asList(hihonorBrowser));
        signaturesByPackage.put("com.petal.litegames", Arrays.asList(petalGames));
    }
}
