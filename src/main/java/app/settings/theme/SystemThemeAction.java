/*
 * Responds to a change in the system theme radio button's state: only a true argument selects that
 * button through the activity and saves theme value -1, so unchecking it never changes the stored
 * setting.
 */
package app.settings.theme;

import basics.UnitValue;

import com.pelteno.qr.scanner.R;
import com.pelteno.qr.scanner.scanner_feature.common.view.SettingsRadioButton;
import com.pelteno.qr.scanner.scanner_feature.tabs.settings.theme.ChooseThemeActivity;

import kotlin.jvm.functions.Function1;

import lambdas.LambdaBase;

import app.ads.CameraSettings;

import checks.NullChecks;

/**
 * Action for system theme button
 */
public final class SystemThemeAction extends LambdaBase implements Function1 {
    public final ChooseThemeActivity activity;

    @Override
    public final Object invoke(Object it) {
        // The argument is cast and unboxed, so anything other than a non-null Boolean throws here
        // instead of being ignored.
        if (((Boolean) it).booleanValue()) {
            ChooseThemeActivity chooseThemeActivity = this.activity;
            SettingsRadioButton settingsRadioButton = (SettingsRadioButton) chooseThemeActivity.findCachedViewById(R.id.button_system_theme);
            NullChecks.checkValueNotNull(settingsRadioButton, "button_system_theme");
            ChooseThemeActivity.selectButton(chooseThemeActivity, settingsRadioButton);
            CameraSettings.getInstance(this.activity).setTheme(-1);
        }
        return UnitValue.INSTANCE;
    }

    public SystemThemeAction(ChooseThemeActivity chooseThemeActivity) {
        super(1);
        this.activity = chooseThemeActivity;
    }
}
