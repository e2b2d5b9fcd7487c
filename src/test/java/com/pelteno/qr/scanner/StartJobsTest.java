/*
 * Robolectric tests of how the app starts, how the language is chosen and how the main screen's
 * tabs behave. The splash screen opens the language list when the stored flag
 * SELECT_LANGUAGE_STATUS is unset, and the scanner once it is true. Confirming a language sets
 * that flag and opens the scanner. The helper next advances the main looper's clock until a start
 * intent is queued, then builds that screen from the intent. laterRun must run before the splash
 * is built, so that the splash sees a later run.
 */
package com.pelteno.qr.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.CommonSplashActivity;
import com.garmedor.SelectLanguageActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelteno.qr.scanner.activity.MainActivity;
import com.pelteno.qr.scanner.activity.ScanActivity;
import com.pelteno.qr.scanner.activity.SplashActivity;

import java.time.Duration;

import home.HomeFragment;
import settings.ClearHistoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** S1 start chain, S2 main screen, P2 choosing the language. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Lets up to 20 s pass and returns the screen the app starts next, created. */
    private Activity next(Class<? extends Activity> expected) {
        Intent intent = null;
        // Polls in 250 ms steps, at most 80 of them, and stops as soon as an intent is queued; a
        // screen started after 3 s ends the loop on the 12th step.
        for (int ms = 0; intent == null && ms < 20000; ms += 250) {
            // idleFor moves the looper's virtual clock forward, so delayed posts such as a splash
            // timeout fire without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("no screen started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Builds the screen from the queued intent itself, so its extras reach the new activity.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private void laterRun() {
        // commit writes the flag at once, before any activity that reads it is built.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("SELECT_LANGUAGE_STATUS", true).commit();
    }

    @Test
    public void splashOpensLanguageScreenOnFirstRun() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        next(SelectLanguageActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashOpensScannerOnLaterRuns() {
        laterRun();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        next(ScanActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashLeavesOnlyOnce() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Calling the timeout task twice must still yield a single start.
        splash.timeoutTask.call();
        splash.timeoutTask.call();
        assertEquals(SelectLanguageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Idles well past any splash delay, so a second start that is still pending would be
        // queued by now and caught below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void consentNeedsCallbackSetBeforeCreate() {
        // Building the consent splash with no callback set must throw during setup.
        assertThrows(RuntimeException.class, () -> Robolectric.buildActivity(CommonSplashActivity.class).setup());
    }

    @Test
    public void choosingLanguageGoesOnToScanner() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        SelectLanguageActivity language = (SelectLanguageActivity) next(SelectLanguageActivity.class);
        RecyclerView list = language.findViewById(R.id.rvLanguage);
        // Adapter position 3 is the fourth row, expected to be Spanish; clicking it moves the
        // selection off row 0.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals("Spanish", language.selectedLanguage);
        assertFalse(language.languages.get(0).selected);
        assertTrue(language.languages.get(3).selected);

        // Confirming the choice stores the flag, starts the scanner with IS_COMING_FROM_LANGUAGE
        // set, and finishes the language screen.
        language.findViewById(R.id.imvFullScreen).performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("SELECT_LANGUAGE_STATUS", false));
        // getNextStartedActivity removes the intent from the queue, so each start is checked only
        // once.
        Intent scan = shadowOf(app).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        assertTrue(scan.getBooleanExtra("IS_COMING_FROM_LANGUAGE", false));
        assertTrue(language.isFinishing());
    }

    @Test
    public void mainScreenSwapsTabsAndBackOnHomeFinishes() {
        laterRun();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity scan = next(ScanActivity.class);
        // The scanner's home button leads to the main screen, which opens on HomeFragment in
        // flFragment.
        scan.findViewById(R.id.button_home).performClick();
        MainActivity main = (MainActivity) next(MainActivity.class);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.flFragment) instanceof HomeFragment);

        main.findViewById(R.id.news).performClick();
        // Fragment transactions run on the main looper, so it is idled before the container is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.flFragment) instanceof ClearHistoryFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottomNavigationView).getVisibility());

        // back on the settings tab goes home
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.flFragment) instanceof HomeFragment);
        assertEquals(R.id.home, ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).getSelectedItemId());
        // Returns to the settings tab so that the next step switches to home from settings.
        main.findViewById(R.id.news).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        main.findViewById(R.id.home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("HomeFrag") instanceof HomeFragment);
        // With home shown, back finishes the activity instead of swapping tabs.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
