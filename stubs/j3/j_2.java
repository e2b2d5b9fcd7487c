// Stand-in for FirebaseUI Auth's obfuscated provider helper: finds a provider's config and its account type.
package j3;

import com.firebase.ui.auth.AuthUI;

import java.util.List;

public class j_2 {
    public static AuthUI.IdpConfig d(List<AuthUI.IdpConfig> configs, String providerId) {
        for (AuthUI.IdpConfig config : configs) {
            if (config.c.equals(providerId)) {
                return config;
            }
        }
        return null;
    }

    public static String f(String providerId) {
        return "google.com".equals(providerId) ? "https://accounts.google.com" : null;
    }
}
