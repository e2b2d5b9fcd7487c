package com.pelteno.qr.scanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.pelteno.qr.scanner.activity.PdfActivity;
import com.pelteno.qr.scanner.scanner_feature.common.view.SettingsRadioButton;
import com.pelteno.qr.scanner.scanner_feature.tabs.settings.camera.ChooseCameraActivity;
import com.pelteno.qr.scanner.scanner_feature.tabs.settings.theme.ChooseThemeActivity;
import com.quanerel.DeepLinkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import app.ads.CameraSettings;
import source.UriDocumentSource;
import xd.RootHolder;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    @Test
    public void themeChoiceIsStoredAndApplied() {
        ChooseThemeActivity activity = Robolectric.setupActivity(ChooseThemeActivity.class);
        assertTrue(((SettingsRadioButton) activity.findViewById(R.id.button_system_theme)).isChecked());
        activity.findViewById(R.id.button_dark_theme).performClick();
        assertEquals(2, CameraSettings.getInstance(activity).getTheme());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertFalse(((SettingsRadioButton) activity.findViewById(R.id.button_system_theme)).isChecked());
        activity.findViewById(R.id.button_light_theme).performClick();
        assertEquals(1, CameraSettings.getInstance(activity).getTheme());
        assertFalse(((SettingsRadioButton) activity.findViewById(R.id.button_dark_theme)).isChecked());
    }

    @Test
    public void cameraChoiceIsStoredAndTheOtherButtonCleared() {
        ChooseCameraActivity activity = Robolectric.setupActivity(ChooseCameraActivity.class);
        SettingsRadioButton back = (SettingsRadioButton) activity.findViewById(R.id.button_back_camera);
        SettingsRadioButton front = (SettingsRadioButton) activity.findViewById(R.id.button_front_camera);
        front.performClick();
        assertTrue(CameraSettings.getInstance(activity).isFrontCameraEnabled());
        assertTrue(front.isChecked());
        assertFalse(back.isChecked());
        back.performClick();
        assertFalse(CameraSettings.getInstance(activity).isFrontCameraEnabled());
        assertTrue(back.isChecked());
        assertFalse(front.isChecked());
    }

    @Test
    public void pdfIsPickedAndHandedToTheView() {
        PdfActivity activity = Robolectric.setupActivity(PdfActivity.class);
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        Intent picker = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        assertArrayEquals(new String[]{"application/pdf"}, picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES));
        // The platform's PDF renderer is native and does not run here: only the hand-over is checked.
        Uri uri = Uri.fromFile(new File(activity.getCacheDir(), "picked.pdf"));
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(uri));
        assertEquals(uri, ((UriDocumentSource) activity.pdfView.source).uri);
    }

    @Test
    public void referralLinkSignsInAndSavesTheReferrer() {
        FirebaseAuth.getInstance().signOut();
        Uri link = Uri.parse("https://qrscanner.page.link/?link=" + Uri.encode("https://example.com/?invitedby=ref42"));
        DeepLinkActivity activity = Robolectric.buildActivity(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        assertEquals("ref42", ((TextView) activity.findViewById(R.id.extra_info)).getText().toString());
        assertEquals("ref42", RootHolder.instance.a_5.values.get("/users/" + user.getUid() + "/referred_by"));
    }

    @Test
    public void linkWithoutInvitedBySignsNobodyIn() {
        FirebaseAuth.getInstance().signOut();
        Uri link = Uri.parse("https://qrscanner.page.link/?link=" + Uri.encode("https://example.com/"));
        DeepLinkActivity activity = Robolectric.buildActivity(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("", ((TextView) activity.findViewById(R.id.extra_info)).getText().toString());
    }
}
