/*
 * Handles a change to the front camera option. A true flag unchecks the back camera button. Every
 * call stores the flag unchanged as the front-camera setting, which is the inverse of what the
 * back-camera callback stores for its own flag.
 */
package app.camera.settings;

import app.ads.CameraSettings;
import app.functions.ArityFunction;
import app.results.EmptyResult;

import com.pelteno.qr.scanner.R;
import com.pelteno.qr.scanner.scanner_feature.common.view.SettingsRadioButton;
import com.pelteno.qr.scanner.scanner_feature.tabs.settings.camera.ChooseCameraActivity;

import kotlin.jvm.functions.Function1;

public final class FrontCameraListener extends ArityFunction implements Function1<Boolean, EmptyResult> {
    /**
     * Supplies the cached back camera button and is passed to CameraSettings.getInstance.
     */
    public final ChooseCameraActivity activity;

    public FrontCameraListener(ChooseCameraActivity chooseCameraActivity) {
        // Arity 1 matches the single Boolean argument this Function1 receives.
        super(1);
        this.activity = chooseCameraActivity;
    }

    /**
     * Unboxing in the if test means a null Boolean throws NullPointerException. In that case no
     * view changes and nothing is stored.
     */
    @Override
    public EmptyResult invoke(Boolean isFrontChecked) {
        ChooseCameraActivity chooseCameraActivity = this.activity;
        SettingsRadioButton radioButton;
        // Only a true flag clears button_back_camera. A false flag leaves the views alone but is
        // still saved below.
        if (isFrontChecked) {
            radioButton = (SettingsRadioButton) chooseCameraActivity.findCachedViewById(R.id.button_back_camera);
            radioButton.setChecked(false);
        }
        // Unlike the back-camera callback, the flag is not negated here: true enables the front
        // camera and false disables it.
        CameraSettings.getInstance(this.activity).setFrontCameraEnabled(isFrontChecked);
        return EmptyResult.INSTANCE;
    }
}
