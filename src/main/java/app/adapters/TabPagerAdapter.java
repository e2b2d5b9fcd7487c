/*
 * Supplies the fragments for a tabbed pager, with the set of tabs fixed by the two constructor
 * flags.
 */
package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.articles.ArticleCategoryFragment;
import app.articles.ChatEvents;

/**
 * Shows one or two tabs: ChatEvents first, then ArticleCategoryFragment. Each fragment is created once
 * in the constructor and returned on every getItem call.
 */
public class TabPagerAdapter extends FragmentStatePagerAdapter {
    public ChatEvents firstFragment;
    public ArticleCategoryFragment secondFragment;
    public boolean showFirstTab;
    public boolean showSecondTab;

    public TabPagerAdapter(FragmentManager fm, boolean showFirst, boolean showSecond) {
        super(fm);
        this.showSecondTab = showSecond;
        this.showFirstTab = showFirst;
        if(showFirst) {
            firstFragment = new ChatEvents();
        }
        if(showSecond) {
            secondFragment = new ArticleCategoryFragment();
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 maps to the first fragment only when that tab is shown. Otherwise every
        // position returns the second fragment, so with only the second tab, position 0 gives
        // ArticleCategoryFragment.
        if(position == 0 && showFirstTab) {
            return firstFragment;
        }
        return secondFragment;
    }

    @Override
    public int getCount() {
        // With both tabs shown the count is 2. If either flag is false, the count is 1.
        if(!showSecondTab || !showFirstTab) {
            return 1;
        }
        return 2;
    }
}
