/*
 * Spinner adapter over locales that shows each locale's name, not the ArrayAdapter default
 * toString text, in both the closed view and the dropdown.
 */
package app.kb.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.zoho.desk.asap.api.response.ASAPLocale;

import java.util.ArrayList;
import java.util.List;

public final class LocaleAdapter extends ArrayAdapter<ASAPLocale> {
    public List<ASAPLocale> locales;

    public LocaleAdapter(Context context, int i, List<ASAPLocale> list) {
        super(context, i, list);
        // A separate copy that both views index by position, so items added or removed through
        // ArrayAdapter methods don't reach it.
        ArrayList arrayList = new ArrayList();
        this.locales = arrayList;
        arrayList.addAll(list);
    }

    @Override
    public final View getDropDownView(int i, @Nullable View view, @NonNull ViewGroup viewGroup) {
        // The cast requires the dropdown resource's root view to be a CheckedTextView.
        CheckedTextView checkedTextView = (CheckedTextView) super.getDropDownView(i, view, viewGroup);
        checkedTextView.setText(((ASAPLocale) this.locales.get(i)).getName());
        return checkedTextView;
    }

    @NonNull
    @Override
    public final View getView(int i, @Nullable View view, @NonNull ViewGroup viewGroup) {
        // The cast requires the item layout to inflate as an AppCompatTextView.
        TextView appCompatTextView = (AppCompatTextView) super.getView(i, view, viewGroup);
        appCompatTextView.setText(((ASAPLocale) this.locales.get(i)).getName());
        return appCompatTextView;
    }
}
