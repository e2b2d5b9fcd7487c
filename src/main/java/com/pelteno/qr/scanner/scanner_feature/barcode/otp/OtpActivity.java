/*
 * Reads an otpauth URL from the intent, parses it into OtpData and shows the password, a label,
 * and either the counter or the seconds left. A time-based code is redrawn by a self-reposting
 * Runnable on the main-thread Handler. onResume starts that loop and onPause removes it. If
 * parsing fails, the screen shows the invalid text and otp stays null, so onResume never starts
 * the loop.
 */
package com.pelteno.qr.scanner.scanner_feature.barcode.otp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pelteno.qr.scanner.R;

import java.security.GeneralSecurityException;

import app.actions.ButtonClickListener;
import app.listeners.ActivityClickHandler;
import app.otp.OtpData;

/**
 * Shows the one-time password of an otpauth code. A time-based password is refreshed every
 * second; a counter-based one moves on when the counter button is pressed.
 */
public final class OtpActivity extends AppCompatActivity {
    public static final String OTP_KEY = "OTP_KEY";
    public static final Companion Companion = new Companion();

    public OtpData otp;
    /**
     * Bound to the main looper, so tick runs on the UI thread and can update views directly.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each run posts itself again one second later, so the loop only ends through removeCallbacks
     * in onPause.
     */
    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showOtp();
            handler.postDelayed(this, 1000L);
        }
    };

    public static final class Companion {
        public void start(Context context, String otpUrl) {
            Intent intent = new Intent(context, OtpActivity.class);
            intent.putExtra(OTP_KEY, otpUrl);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new ActivityClickHandler(this));
        String url = getIntent().getStringExtra(OTP_KEY);
        // Both a missing extra and a URL that parse rejects leave otp null.
        otp = url == null ? null : OtpData.parse(url);
        if (otp == null) {
            ((TextView) findViewById(R.id.text_view_password)).setText(R.string.activity_otp_invalid);
            return;
        }
        ((TextView) findViewById(R.id.text_view_label)).setText(otp.issuer != null ? otp.issuer + " (" + otp.label + ")" : otp.label);
        View refresh = findViewById(R.id.button_refresh);
        // The refresh button is shown only for counter-based codes, because time-based ones
        // refresh themselves.
        refresh.setVisibility(otp.isHotp() ? View.VISIBLE : View.GONE);
        refresh.setOnClickListener(new ButtonClickListener(this));
        showOtp();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (otp != null && !otp.isHotp()) {
            // onCreate already drew the code, so the first redraw comes one second after resuming.
            handler.postDelayed(tick, 1000L);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the pending tick stops updates while paused and keeps a second resume from
        // running two loops at once.
        handler.removeCallbacks(tick);
    }

    /**
     * Shows the current password, with the counter (hotp) or the seconds left in the period (totp).
     */
    public void showOtp() {
        // The same instant feeds both the password and the time left, so the two always match.
        long now = System.currentTimeMillis();
        String password;
        try {
            password = otp.generate(now);
        } catch (GeneralSecurityException e) {
            password = getString(R.string.activity_otp_invalid);
        }
        ((TextView) findViewById(R.id.text_view_password)).setText(password);
        String info;
        if (otp.isHotp()) {
            info = getString(R.string.activity_otp_counter, otp.counter != null ? otp.counter : 0L);
        } else {
            long period = otp.period != null ? otp.period : 30L;
            // Seconds left in the current period, ranging from 1 to period and never 0; for period
            // 30 at 1000047 s, 1000047 % 30 = 27, so 3 seconds remain.
            info = getString(R.string.activity_otp_time_left, period - (now / 1000L) % period);
        }
        ((TextView) findViewById(R.id.text_view_info)).setText(info);
    }
}
