/*
 * Forwards the desk API's clear-data callback to TicketManager.clearLocalData for the given
 * context.
 */
package app.tickets;

import android.content.Context;

import com.zoho.desk.asap.api.util.APIProviderContract;

public final class ClearDataCallback implements APIProviderContract.ClearDataContract {
    public ClearDataCallback(TicketManager manager) {
    }

    @Override
    public final void clearData(Context context) {
        TicketManager.clearLocalData(context);
    }
}
