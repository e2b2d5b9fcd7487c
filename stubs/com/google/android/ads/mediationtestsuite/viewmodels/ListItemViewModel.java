// Stand-in for the Mediation Test Suite's list item view model (the suite is not served); no member is called.
package com.google.android.ads.mediationtestsuite.viewmodels;

public interface ListItemViewModel {
}
