package com.zoho.desk.asap.api.util;

import android.content.Context;

/**
 * What the SDK's modules register with ZohoDeskAPIImpl to hear of its data being cleared, a user signing in and the
 * portal's configuration being synced.
 */
public interface APIProviderContract {
    interface ClearDataContract {
        void clearData(Context context);
    }

    interface AuthenticationContract {
        void signInSuccess(Context context);
    }

    interface InitSuccessContract {
        void onInitSynced(Context context);
    }
}
