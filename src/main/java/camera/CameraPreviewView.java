package camera;

import android.content.Context;

import androidx.preference.PreferenceManager;

/**
 * Keeps how many times a code was saved as an image.
 */
public final class CameraPreviewView {
    public static final String SAVE_AS_IMAGE_SUCCESS = "SAVE_AS_IMAGE_SUCCESS";

    public static void storeSaveAsImageSuccess(Context context) {
        android.content.SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putInt(SAVE_AS_IMAGE_SUCCESS, preferences.getInt(SAVE_AS_IMAGE_SUCCESS, 0) + 1).apply();
    }
}
