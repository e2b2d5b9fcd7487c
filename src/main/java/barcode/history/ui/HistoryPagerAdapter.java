/*
 * Supplies the history pager with its pages and tab titles. The count and titles come from a
 * string-array resource. Each page is a new BarcodeHistoryListFragment whose TYPE_KEY argument
 * equals its position.
 */
package barcode.history.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.pelteno.qr.scanner.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pager adapter for barcode tabs
 *
 */
public final class HistoryPagerAdapter extends FragmentStatePagerAdapter {
    public final String[] titles;

    public HistoryPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);

        String[] stringArray = context.getResources().getStringArray(R.array.fragment_barcode_history_tab_titles);
        Intrinsics.checkNotNullExpressionValue(stringArray, "context.resources.getStr\u2026rcode_history_tab_titles)");
        this.titles = stringArray;
    }

    @Override
    public int getCount() {
        // getItem accepts only positions 0 and 1, so the title array must hold at most two
        // entries. With three, the pager would ask for position 2 and get an
        // IllegalArgumentException.
        return titles.length;
    }

    @Override
    public Fragment getItem(int i) {
        Fragment barcodeHistoryListFragment;
        // Position 0 builds the all-codes list (TYPE_KEY 0) and position 1 the favourites list
        // (TYPE_KEY 1). The list fragment reads the key back in onViewCreated.
        if (i == 0) {
            barcodeHistoryListFragment = new BarcodeHistoryListFragment();
            Bundle m = new Bundle();
            m.putInt("TYPE_KEY", 0);
            barcodeHistoryListFragment.setArguments(m);
        } else if (i == 1) {
            barcodeHistoryListFragment = new BarcodeHistoryListFragment();
            Bundle m2 = new Bundle();
            m2.putInt("TYPE_KEY", 1);
            barcodeHistoryListFragment.setArguments(m2);
        } else {
            throw new IllegalArgumentException("No fragment for position greater than 1");
        }
        return barcodeHistoryListFragment;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return this.titles[i];
    }
}
