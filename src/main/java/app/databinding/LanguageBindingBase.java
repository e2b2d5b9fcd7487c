/*
 * Declares the three views of the language selection layout as fields that subclasses fill through
 * the constructor, and builds a LanguageBinding from the inflated activity_select_language layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteno.qr.scanner.R;

/**
 * Base binding of the language list layout.
 */
public abstract class LanguageBindingBase extends ViewDataBinding {

    @NonNull
    public final View nativeLayout;

    @NonNull
    public final View tabLayout;

    @NonNull
    public final RecyclerView languageList;

    public static final int DEFAULT_LAYOUT_ID = 0;

    public LanguageBindingBase(Object bindingComponent, View rootView, int localFieldCount,
            View nativeLayout, View tabLayout, RecyclerView languageList) {
        super(bindingComponent, rootView, localFieldCount);
        this.nativeLayout = nativeLayout;
        this.tabLayout = tabLayout;
        this.languageList = languageList;
    }

    @NonNull
    public static LanguageBindingBase inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent and not attached, so the caller places the
        // returned root view itself.
        return new LanguageBinding(null, inflater.inflate(R.layout.activity_select_language, null, false));
    }


}
