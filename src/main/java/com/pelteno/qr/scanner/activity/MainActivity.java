/*
 * Runs the main screen: it goes fullscreen, shows a banner in bottomAdView, and swaps fragments
 * into flFragment from a bottom navigation bar. onCreate installs navigationListener and then
 * selects the home item, which fires the listener and places the first HomeFragment under the tag
 * "HomeFrag". onBackPressed looks up that tag to choose between leaving the app and going back to
 * the home tab.
 */
package com.pelteno.qr.scanner.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelteno.qr.scanner.R;

import app.ads.AdManager;
import home.HomeFragment;
import settings.ClearHistoryFragment;

public class MainActivity extends AppCompatActivity {
    public static final int defaultTab;

    static {
        defaultTab = 0;
    }

    /**
     * Hides the exit overlay; the View parameter fits a layout onClick handler and is not read.
     */
    public void Disppear(View view) {
        findViewById(R.id.exitLayout).setVisibility(View.INVISIBLE);
    }

    /**
     * Back closes the task's activities when the fragment tagged "HomeFrag" is showing; on another tab it
     * selects the home tab. A null lookup fails instanceof and takes the default pop or finish.
     */
    @Override
    public void onBackPressed() {
        Fragment frag = getSupportFragmentManager().findFragmentByTag("HomeFrag");
        if ((frag instanceof HomeFragment) && frag.isVisible()) {
            finishAffinity();
        } else if (frag instanceof HomeFragment) {
            ((BottomNavigationView) findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.home);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        setContentView(R.layout.activity_main);
        // The banner is drawn into a view from activity_main, so this call has to follow
        // setContentView.
        AdManager.getInstance()
                .renderPreloadedBanner(0, this,
                        findViewById(R.id.bottomAdView),
                        false, false);
        BottomNavigationView bottomNavigationView = findViewById(R.id.bottomNavigationView);
        bottomNavigationView
                .setOnNavigationItemSelectedListener(navigationListener);
        // Setting the selected item calls navigationListener, which commits the first
        // HomeFragment; without this line flFragment would start empty.
        bottomNavigationView.setSelectedItemId(R.id.home);
    }

    /**
     * Home puts in a new HomeFragment tagged "HomeFrag" and news puts in a ClearHistoryFragment
     * tagged "SettingFrag". Each replace is added to the back stack, so selecting home again
     * creates a new instance and adds another entry.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            int itemId = item.getItemId();
            if (itemId != R.id.home) {
                if (itemId != R.id.news) {
                    // Returning false leaves the item unselected for any menu id other than home
                    // or news.
                    return false;
                }

                ClearHistoryFragment clearHistoryFragment = new ClearHistoryFragment();
                FragmentTransaction settingsTransaction = getSupportFragmentManager().beginTransaction();
                settingsTransaction.replace(R.id.flFragment, clearHistoryFragment, "SettingFrag");
                settingsTransaction.addToBackStack(null);
                settingsTransaction.commit();
                return true;
            }

            HomeFragment homeFragment = new HomeFragment();
            FragmentTransaction homeTransaction = getSupportFragmentManager().beginTransaction();
            homeTransaction.replace(R.id.flFragment, homeFragment, "HomeFrag");
            homeTransaction.addToBackStack(null);
            homeTransaction.commit();
            return true;
        }
    };
}
