/*
 * Holds process-wide KB state in one lazily created instance and supplies helpers for cache
 * clearing, category names, search scope and locale choice. The first getInstance call registers
 * an init listener and a clear-data listener with the SDK, so preferences are fetched after init
 * sync and the cache and languageIndex are reset on clear. Search scope and locale come from
 * values saved in the SDK preference store, with an in-memory scope override or app language
 * settings taking precedence.
 */
package help;

import android.content.Context;
import android.text.TextUtils;

import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.response.ASAPLocale;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;
import com.zoho.desk.asap.kb.ZDPortalKB;
import com.zoho.desk.asap.kb.entities.KBCategoryEntitiy;
import com.zoho.desk.asap.kb.localdata.DeskKBDatabase;

import java.util.List;
import java.util.Locale;

public final class KbHelper {
    public static KbHelper instance;
    public boolean initialized = false;
    public boolean syncing = false;
    public boolean showTitle = true;
    public boolean offline = false;
    /**
     * When set, this value is returned by resolveSearchScope in place of the saved scope.
     */
    public ZDPortalKB.SearchScope searchScope = null;
    public boolean forceRefresh = false;
    /**
     * -1 means no language is chosen; ClearDataListener sets it back to this value.
     */
    public int languageIndex = -1;

    public static KbHelper getInstance() {
        // Listeners are registered only when the instance is first created, so repeated calls do
        // not add duplicates.
        if (null == instance) {
            instance = new KbHelper();
            ZohoDeskAPIImpl.getInstance().registerInitSuccessContract(new InitSuccessListener(instance));
            ZohoDeskAPIImpl.getInstance().registerClearDataContract(new ClearDataListener(instance));
        }
        return instance;
    }

    public final boolean isInitialized() {
        // Logs a notice on every check made while the helper is not yet initialized.
        if (!initialized) {
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("Zoho Desk Portal KB SDK is not yet initDesk.");
        }
        return initialized;
    }

    public static void clearCache(Context context) {
        DeskKBDatabase deskKBDatabase = DeskKBDatabase.c(context);
        deskKBDatabase.h().deleteAll();
        deskKBDatabase.j().deleteAllArticles();
        deskKBDatabase.k().deleteAllAttachments();
    }

    public static String getDisplayName(KBCategoryEntitiy kBCategoryEntity) {
        // Prefers the translated name; a null or empty translation falls back to the base name.
        return TextUtils.isEmpty(kBCategoryEntity.getTranslatedName()) ? kBCategoryEntity.getName() : kBCategoryEntity.getTranslatedName();
    }

    public final ZDPortalKB.SearchScope resolveSearchScope(Context context) {
        if (searchScope != null) {
            return searchScope;
        }
        String obj = ZohoDeskPrefUtil.getInstance(context).getSearchScope();
        char c = '~';
        // Each hash case still confirms the string with equals, so only the exact texts category
        // or section change the marker; any other value keeps its initial ~ and reaches the
        // default, GLOABAL.
        switch (obj.hashCode()) {
            case 50511102: {
                if (obj.equals("category")) {
                    c = 0;
                }
                break;
            }

            case 1970241253: {
                if (obj.equals("section")) {
                    c = 1;
                }
                break;
            }
        }
        switch (c) {
            case 0: {
                return ZDPortalKB.SearchScope.CATEGORY;
            }

            case 1: {
                return ZDPortalKB.SearchScope.CATEGORY;
            }

            default:
                return ZDPortalKB.SearchScope.GLOABAL;
        }
    }

    public static String resolveLocale(Context context) {
        String primaryAppLocale;
        String shortLocale;
        // Candidates come from the KB language, else the app language, else the device locale;
        // only the device branch makes the two differ, as bare language versus language-country.
        if (!TextUtils.isEmpty(DeskCommonUtil.getInstance().getKbLanguage())) {
            primaryAppLocale = DeskCommonUtil.getInstance().getKbLanguage();
            shortLocale = DeskCommonUtil.getInstance().getKbLanguage();
        } else if (!TextUtils.isEmpty(DeskCommonUtil.getInstance().getLanguage())) {
            primaryAppLocale = DeskCommonUtil.getInstance().getLanguage();
            shortLocale = DeskCommonUtil.getInstance().getLanguage();
        } else {
            primaryAppLocale = Locale.getDefault().getLanguage();
            shortLocale = Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
        }
        boolean found = false;
        ZohoDeskPrefUtil prefUtil = ZohoDeskPrefUtil.getInstance(context);
        List<ASAPLocale> locales = prefUtil.getLocales();
        if (locales != null) {
            // Each saved locale is tested against the bare candidate first. With no KB or app
            // language and a device locale of en_US, the candidates are en and en-US; for saved
            // locales fr and en-US, fr matches neither, en-US matches the second, so en-US is
            // returned.
            for (ASAPLocale locale : locales) {
                if (locale.getLocale().equals(primaryAppLocale)) {
                    found = true;
                    break;
                } else if (locale.getLocale().equals(shortLocale)) {
                    primaryAppLocale = shortLocale;
                    found = true;
                    break;
                }
            }
        }
        // A null locale list or no match at all falls back to the saved primary locale.
        if (!found) {
            primaryAppLocale = prefUtil.getPrimaryLocale();
        }
        return primaryAppLocale;
    }
}
