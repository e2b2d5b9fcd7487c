/*
 * After a successful sign-in, wipes stored ticket data, caches and notifications through
 * TicketManager.clearLocalData.
 */
package app.tickets;

import android.content.Context;

import com.zoho.desk.asap.api.util.APIProviderContract;

public final class SignInCallback implements APIProviderContract.AuthenticationContract {
    public SignInCallback(TicketManager manager) {
    }

    @Override
    public final void signInSuccess(Context context) {
        TicketManager.clearLocalData(context);
    }
}
