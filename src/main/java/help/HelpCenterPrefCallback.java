/*
 * Receives the help-center preference response and stores whether article update times should be
 * shown, under the isArticleTimeVisible preference key. On failure the flag is saved as true, so
 * the time stays visible by default.
 */
package help;

import android.content.Context;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.HCPreferences;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;

public final class HelpCenterPrefCallback implements ZDPortalCallback.HCPrefCallback {
    public final Context context;

    public HelpCenterPrefCallback(KbHelper kbHelper, Context context) {
        this.context = context;
    }

    @Override
    public final void onException(ZDPortalException exception) {
        ZohoDeskPrefUtil.getInstance(context).saveValToPref("isArticleTimeVisible", Boolean.TRUE);
    }

    @Override
    public final void onHCPrefDownloaded(HCPreferences hcPreferences) {
        // A null response or a response with null preferences leaves whatever flag was stored
        // before unchanged.
        if (hcPreferences != null) {
            if (hcPreferences.getPreferences() != null) {
                boolean isArticleUpdatedTimeVisible = hcPreferences.getPreferences().isArticleUpdatedTimeVisible();
                ZohoDeskPrefUtil.getInstance(context).saveValToPref("isArticleTimeVisible", isArticleUpdatedTimeVisible);
            }
        }
    }
}
