package settings;

import androidx.fragment.app.Fragment;

import app.ads.CameraSettings;

/**
 * The settings as a fragment reaches them.
 */
public final class SettingsExtensions {
    public static CameraSettings getSettings(Fragment fragment) {
        return CameraSettings.getInstance(fragment.requireContext());
    }
}
