/*
 * Keeps the back and front camera choices exclusive when the back camera option changes. A true
 * flag unchecks the front camera button. Every call stores the opposite of the flag as the
 * front-camera setting.
 */
package app.camera.settings;

import app.ads.CameraSettings;
import app.functions.ArityFunction;
import app.results.EmptyResult;

import com.pelteno.qr.scanner.R;
import com.pelteno.qr.scanner.scanner_feature.common.view.SettingsRadioButton;
import com.pelteno.qr.scanner.scanner_feature.tabs.settings.camera.ChooseCameraActivity;

import kotlin.jvm.functions.Function1;

public final class BackCameraListener extends ArityFunction implements Function1<Boolean, EmptyResult> {
    /**
     * Used to look up the cached front camera button, and passed to CameraSettings.getInstance.
     */
    public final ChooseCameraActivity activity;

    public BackCameraListener(ChooseCameraActivity chooseCameraActivity) {
        // Arity 1 matches the single Boolean argument this callback takes as a Function1.
        super(1);
        this.activity = chooseCameraActivity;
    }

    /**
     * The Boolean is unboxed by the if test, so a null argument throws NullPointerException before
     * anything is stored.
     */
    @Override
    public EmptyResult invoke(Boolean isBackChecked) {
        // Only a true flag clears button_front_camera. A false flag still reaches the setting
        // below.
        if (isBackChecked) {
            SettingsRadioButton radioButton = (SettingsRadioButton) this.activity.findCachedViewById(R.id.button_front_camera);
            radioButton.setChecked(false);
        }
        // Negated flag: back checked (true) stores front enabled = false, and back unchecked
        // (false) stores front enabled = true.
        CameraSettings.getInstance(this.activity).setFrontCameraEnabled(!isBackChecked);
        return EmptyResult.INSTANCE;
    }
}
