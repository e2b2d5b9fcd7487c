/*
 * Resets the KB helper's language selection to -1 and wipes the cached KB tables when the SDK asks
 * for its data to be cleared.
 */
package help;

import android.content.Context;

import com.zoho.desk.asap.api.util.APIProviderContract;

public final class ClearDataListener implements APIProviderContract.ClearDataContract {
    public final KbHelper kbHelper;

    public ClearDataListener(KbHelper kbHelper) {
        this.kbHelper = kbHelper;
    }

    @Override
    public final void clearData(Context context) {
        kbHelper.languageIndex = -1;
        KbHelper.clearCache(context);
    }
}
