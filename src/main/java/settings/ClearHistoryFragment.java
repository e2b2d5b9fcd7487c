/*
 * Builds the settings screen. Four buttons each open their own settings activity, two more get
 * click handlers built from this fragment, and three switches show and write CameraSettings flags.
 * Clearing history runs only when onDeleteConfirmed is called back, and its database work is held
 * in disposables until the view is destroyed.
 */
package settings;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.pelteno.qr.scanner.R;
import com.pelteno.qr.scanner.scanner_feature.common.view.SettingsButton;
import com.pelteno.qr.scanner.scanner_feature.tabs.settings.camera.ChooseCameraActivity;
import com.pelteno.qr.scanner.scanner_feature.tabs.settings.formats.SupportedFormatsActivity;
import com.pelteno.qr.scanner.scanner_feature.tabs.settings.permissions.AllPermissionsActivity;
import com.pelteno.qr.scanner.scanner_feature.tabs.settings.theme.ChooseThemeActivity;

import app.actions.ActionClickListener;
import app.ads.CameraSettings;
import app.listeners.ActivityClickHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ui.dialogs.DeleteConfirmDialogFragment;

/**
 * The settings tab of the main screen, also shown by SettingActivity.
 */
public final class ClearHistoryFragment extends Fragment implements DeleteConfirmDialogFragment.DeleteConfirmListener {
    /**
     * Holds the running delete so onDestroyView can cancel it; clear, unlike dispose, leaves the
     * container usable if the view is created again.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each of these four buttons starts its activity by class with no extras; see openOnClick.
        openOnClick(view.findViewById(R.id.button_choose_theme), ChooseThemeActivity.class);
        openOnClick(view.findViewById(R.id.button_choose_camera), ChooseCameraActivity.class);
        openOnClick(view.findViewById(R.id.button_select_supported_formats), SupportedFormatsActivity.class);
        openOnClick(view.findViewById(R.id.button_permissions), AllPermissionsActivity.class);
        view.findViewById(R.id.button_choose_search_engine).setOnClickListener(new ActivityClickHandler(this));
        // This fragment is passed in as the DeleteConfirmListener whose onDeleteConfirmed clears
        // the history.
        view.findViewById(R.id.button_clear_history).setOnClickListener(new ActionClickListener(this));

        // Fetched once per created view and final, so the three anonymous listeners below can
        // capture it.
        final CameraSettings settings = CameraSettings.getInstance(requireContext());
        SettingsButton continuousScanning = (SettingsButton) view.findViewById(R.id.button_continuous_scanning);
        // Each switch first shows the stored flag, then its listener writes every change straight
        // to CameraSettings; as a Kotlin Function1 called from Java it must return Unit.INSTANCE.
        continuousScanning.setChecked(settings.isContinuousScanning());
        continuousScanning.setCheckedChangedListener(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean isChecked) {
                settings.setContinuousScanning(isChecked);
                return Unit.INSTANCE;
            }
        });
        SettingsButton showResultDialog = (SettingsButton) view.findViewById(R.id.button_show_result_dialog);
        showResultDialog.setChecked(settings.isShowResultDialog());
        showResultDialog.setCheckedChangedListener(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean isChecked) {
                settings.setShowResultDialog(isChecked);
                return Unit.INSTANCE;
            }
        });
        SettingsButton silentSaving = (SettingsButton) view.findViewById(R.id.button_silent_saving);
        silentSaving.setChecked(settings.isSilentSaving());
        silentSaving.setCheckedChangedListener(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean isChecked) {
                settings.setSilentSaving(isChecked);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * activityClass is final so the anonymous listener can capture it; the intent carries no
     * extras.
     */
    public void openOnClick(View button, final Class<?> activityClass) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                startActivity(new Intent(requireContext(), activityClass));
            }
        });
    }

    /**
     * Results come back on the main thread; the success action has nothing to do, and the
     * subscription goes into disposables so leaving the view cancels it.
     */
    @Override
    public void onDeleteConfirmed() {
        // Deletes every saved code on the io scheduler; errors are only logged.
        this.disposables.add(CameraSettings.getBarcodeDao(this).deleteAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        Log.e("ClearHistoryFragment", "clear history", error);
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a delete still in progress so its callbacks do not run after the view is gone,
        // since the fragment itself can outlive its view.
        this.disposables.clear();
    }
}
