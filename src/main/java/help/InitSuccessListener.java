/*
 * Runs after the SDK finishes its init sync and requests the help-center preferences, with the
 * response handled by HelpCenterPrefCallback.
 */
package help;

import android.content.Context;

import com.adcolony.sdk.i1_2;
import com.zoho.desk.asap.api.ZDPortalAPI;
import com.zoho.desk.asap.api.util.APIProviderContract;

import java.util.HashMap;

public final class InitSuccessListener implements APIProviderContract.InitSuccessContract {

    public final KbHelper kbHelper;

     public InitSuccessListener(KbHelper kbHelper) {
        this.kbHelper = kbHelper;
    }

    @Override
    public final void onInitSynced(Context context) {
        // The include value names the two sections to fetch, comma-separated with no spaces, and
        // the resulting map is sent as query parameters.
        HashMap queryParam = i1_2.a("include", "PREFERENCES,CONFIGURATIONS");
        ZDPortalAPI.getHelpCenterPreferences(new HelpCenterPrefCallback(kbHelper, context), queryParam);

    }
}
