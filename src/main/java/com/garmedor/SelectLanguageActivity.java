/*
 * Shows a language picker. onCreate inflates the binding, styles the title bar, renders a native
 * ad, and fills the adapter with five fixed language items, with English preselected. The activity
 * registers itself as the adapter's click listener, so each row tap comes back through
 * onItemClick. That method keeps exactly one item marked selected and stores its label in
 * selectedLanguage. While the window has focus, the system bars stay hidden.
 */
package com.garmedor;

import app.ads.AdManager;
import listeners.OnItemClickListener;
import app.databinding.LanguageBindingBase;
import language.LanguageAdapter;
import language.LanguageItem;
import app.listeners.ActivityClickHandler;
import app.util.StringBuilders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.exifinterface.media.b_2;
import androidx.recyclerview.widget.RecyclerView;

import com.callback.CallbackType;
import com.pelteno.qr.scanner.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SelectLanguageActivity extends AppCompatActivity implements OnItemClickListener<Object> {

    public final static int DEFAULT_POSITION = 0;

    public LanguageBindingBase languageBinding;

    public LanguageAdapter languageAdapter;
    public final String tag = "SelectLanguageActivity";

    /**
     * Holds the label of the chosen language. onCreate starts it as the English string, matching
     * the one item created with selected set to true.
     */
    public String selectedLanguage;
    public List<LanguageItem> languages = new ArrayList();

    @Override
    public void onItemClick(int position, Object item, CallbackType type, View view) {
        // Clearing every flag first keeps the selection single. For example, tapping Spanish after
        // English leaves English false and Spanish true, and selectedLanguage becomes the Spanish
        // label.
        Iterator iterator = languages.iterator();
        while(iterator.hasNext()) {
            LanguageItem languageItem = (LanguageItem)iterator.next();
            languageItem.selected = false;
        }
        // The cast has no check, so the adapter must pass the tapped LanguageItem; any other
        // object throws ClassCastException.
        LanguageItem selectedItem = (LanguageItem)item;
        selectedItem.selected = true;
        selectedLanguage = selectedItem.language;
        b_2.a(StringBuilders.create("Selected Language Tapped: "), selectedLanguage, tag);
        RecyclerView.Adapter adapter = languageAdapter;
        // A full refresh is used because two rows change at once: the previously selected row and
        // the new one.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = this.getLayoutInflater();
        LanguageBindingBase inflate = LanguageBindingBase.inflate(layoutInflater);
        languageBinding = inflate;
        this.setContentView(languageBinding.getRoot());
        // Flag 2 hides the navigation bar as soon as the screen appears; onWindowFocusChanged
        // later applies the wider flag set.
        this.getWindow().getDecorView().setSystemUiVisibility(2);
        this.selectedLanguage = this.getResources().getString(R.string.lan_English);
        View view = languageBinding.tabLayout;
        view.setBackgroundColor(this.getResources().getColor(R.color.toolbar_language_bg));

        ((TextView) this.findViewById(R.id.txtActivityTitle)).setText(getResources().getString(R.string.language));
        ((AppCompatImageView) this.findViewById(R.id.imvFullScreen)).setImageResource( R.drawable.ic_check_done);
        ((AppCompatImageView) this.findViewById(R.id.imvFullScreen)).setVisibility( View.VISIBLE);
        ((AppCompatImageView) this.findViewById(R.id.imvFullScreen)).setPadding( 30, 30, 30, 30);

        AdManager.getInstance().renderPreloadedNative(0, this, languageBinding.nativeLayout);

        // Setting the listener right after construction routes row taps to onItemClick. The list
        // gets this adapter while it still has no items; they are filled in below.
        this.languageAdapter = new LanguageAdapter();
        this.languageAdapter.listener = this;

        languageBinding.languageList.setHasFixedSize(true);
        languageBinding.languageList.setAdapter(languageAdapter);

        List languages = new ArrayList();
        String eng = this.getResources().getString(R.string.lan_English);
        LanguageItem engLanguage = new LanguageItem(R.drawable.flag_united_kingdom, eng, true);

        String ind = this.getResources().getString(R.string.lan_Hindi);
        LanguageItem indLanguage = new LanguageItem(R.drawable.flag_india, ind, false);

        String arab = this.getResources().getString(R.string.lan_Arabic);
        LanguageItem arabLanguage = new LanguageItem(R.drawable.flag_united_arab_emirates, arab, false);

        String spain = this.getResources().getString(R.string.lan_Spanish);
        LanguageItem spainLanguage = new LanguageItem(R.drawable.flag_spain, spain, false);

        String indo = this.getResources().getString(R.string.lan_Indonesia);
        LanguageItem indoLanguage = new LanguageItem(R.drawable.flag_poland, indo, false);

        languages.add(engLanguage);
        languages.add(indLanguage);
        languages.add(arabLanguage);
        languages.add(spainLanguage);
        languages.add(indoLanguage);

        // The field and the adapter end up pointing at one list, so the flags onItemClick changes
        // are what the adapter draws. The notify call is needed because the adapter was attached
        // while empty.
        this.languages = languages;
        this.languageAdapter.items = this.languages;
        this.languageAdapter.notifyDataSetChanged();

        ((AppCompatImageView) this.findViewById(R.id.imvFullScreen)).setOnClickListener(new ActivityClickHandler(this));
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // immersive full screen: hide navigation and status bars
            this.getWindow().getDecorView().setSystemUiVisibility(5894);
        }

    }
}
