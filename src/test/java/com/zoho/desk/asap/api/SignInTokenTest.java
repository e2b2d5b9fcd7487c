/*
 * Checks the SDK's getToken: while "userToken" is saved in the prefs the stored token comes back,
 * and once it is cleared the call fails with 401.
 */
package com.zoho.desk.asap.api;

import static com.zoho.desk.asap.api.HelpCenterJobsTest.await;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The signed-in user's token through the Desk SDK's token fetch (auth/token); a guest has none. */
@RunWith(RobolectricTestRunner.class)
public class SignInTokenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Object fetchToken() {
        // Turns the callback into LiveData for await: success stores the token String and failure
        // stores the Integer error code, so the test compares each outcome by its own value type.
        MutableLiveData<Object> answer = new MutableLiveData<>();
        ZohoDeskAPIImpl.getInstance().getToken(new ZDPortalCallback.ZDPortalTokenCallback() {
            @Override
            public void onTokenSuccess(String token) {
                answer.setValue(token);
            }

            @Override
            public void onException(ZDPortalException exception) {
                answer.setValue(exception.getErrorCode());
            }
        });
        return await(answer);
    }

    @Test
    public void signedInUserGetsTokenGuestGets401() throws Exception {
        // This class has no @Before, so the test restarts the server and SDK itself before saving
        // the token.
        HelpCenterJobsTest.startDesk(app);
        ZohoDeskPrefUtil.getInstance(app).saveValToPref("userToken", "user-token-1");
        assertEquals("user-token-1", fetchToken());
        ZohoDeskPrefUtil.getInstance(app).saveValToPref("userToken", null);
        assertEquals(401, fetchToken());
    }
}
