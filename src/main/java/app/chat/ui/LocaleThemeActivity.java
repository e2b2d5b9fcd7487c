/*
 * Base activity whose onCreate applies the language code from e_2.d0() as the locale, then picks a
 * theme, and only then lets AppCompatActivity create itself and sends an "sdk_open" event. The
 * theme follows the system night mode while the SYNC_WITH_OS preference is true or absent;
 * otherwise it reuses ChatSupport.ThemeSettings.themeRes. Resume and pause flip the shared
 * LiveChatHelper.initialized flag.
 */
package app.chat.ui;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.utils.e_2;

import java.util.Locale;

import app.core2.ChatSupport;

import app.leavemessage.PresenceFetcher;

import app.log.LogConfig;

import app.operation.ChatOperationHandler;

import app.system.LiveChatHelper;

import app.system.UiUtils;

public class LocaleThemeActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {

        try {
            String lang = e_2.d0();
            // A null, empty or blank code leaves the current locale unchanged.
            if (lang != null && lang.trim().length() > 0) {
                Locale locale;
                if (lang.equalsIgnoreCase("zh_TW") || lang.equalsIgnoreCase("zh_tw")) {
                    //if language of local is Chinese and language code as zh_TW is passed
                    locale = new Locale("zh", "TW");
                } else if (lang.equalsIgnoreCase("id")) {
                    // The code "id" is mapped to the locale code "in"; any other code is passed to
                    // Locale as it is.
                    locale = new Locale("in");
                } else {
                    locale = new Locale(lang);
                }
                // Sets both the JVM default locale and this activity's resources, through a fresh
                // Configuration that carries the locale.
                Locale.setDefault(locale);
                Configuration config = new Configuration();
                config.locale = locale;
                getResources().updateConfiguration(config, null);
            }
        } catch (Exception e) {
            boolean loggingEnabled = LogConfig.enabled;
        }


         SharedPreferences preferences = UiUtils.getPreferences();
        if (preferences != null && preferences.getBoolean("SYNC_WITH_OS", true)) {
            int currentNightMode = this.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            // If the night mode is neither NO nor YES, no case matches and no theme is set here.
            switch (currentNightMode) {
                case Configuration.UI_MODE_NIGHT_NO:
                    // Night mode is not active
                    setTheme(R.style.Theme_SalesIQ_Base_DarkActionBar);
                    ChatSupport.ThemeSettings.setTheme(R.style.Theme_SalesIQ_Base_DarkActionBar);
                    break;
                case Configuration.UI_MODE_NIGHT_YES:
                    // Night mode is active
                    setTheme(R.style.Theme_SalesIQ_Base_Dark);
                    ChatSupport.ThemeSettings.setTheme(R.style.Theme_SalesIQ_Base_Dark);
                    break;
            }
        } else {
            setTheme(ChatSupport.ThemeSettings.themeRes);
        }

        // Locale and theme are set before super.onCreate so that the activity is created with
        // them.
        super.onCreate(savedInstanceState);
        com.zoho.livechat.android.operation.a_2 chatOperationManager = LiveChatHelper.operationManager;
        // The manager is cast to ChatOperationHandler, so any other implementation throws
        // ClassCastException here.
        if (chatOperationManager != null) ((ChatOperationHandler) chatOperationManager).sendEvent("sdk_open", null);
    }

    @Override
    public void onPause() {
        super.onPause();
        LiveChatHelper.initialized = false;
        // The update is posted to the manager's handler, so it runs after onPause returns, on that
        // handler's thread.
        ChatSupport.manager.handler.post(new Runnable() {

            @Override
            public void run() {
                ChatSupport.manager.update();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        LiveChatHelper.initialized = true;
        // Each resume starts a new PresenceFetcher.
        new PresenceFetcher(e_2.x()).start();
    }


}
