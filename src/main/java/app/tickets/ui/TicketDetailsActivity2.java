/*
 * Ticket details screen that sets its toolbar title on first creation and sets shouldNotify when
 * any ticket, thread or comment callback fires. The flag survives activity recreation through the
 * saved instance state.
 */
package app.tickets.ui;

import android.os.Bundle;

import com.pelteno.qr.scanner.R;
import com.zoho.desk.asap.asap_tickets.utils.TicketsFragmentContract;
import com.zoho.desk.asap.common.activities.DeskModuleBaseActivity;

      public class TicketDetailsActivity2 extends DeskModuleBaseActivity implements TicketsFragmentContract.DetailsActivityContract {

    /**
     * Starts false and is only ever set to true by the callbacks below.
     */
    public boolean shouldNotify;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title is set only on a fresh start; on recreation only the flag is restored.
        if(savedInstanceState == null) {
            setTitleToToolbar(getString(R.string.DeskPortal_Dashboard_myticket_title));

        } else {
            shouldNotify = savedInstanceState.getBoolean("shouldNotifyTicketsList");
        }

                }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads, so the flag persists across recreation.
        outState.putBoolean("shouldNotifyTicketsList", shouldNotify);
    }

    @Override
    public void onTicketUpdated() {
        shouldNotify = true;
    }

    @Override
    public void onThreadAdded() {
        shouldNotify = true;
    }

    @Override
    public void onTicketCommentAdded() {
        shouldNotify = true;
    }

    @Override
    public void onTicketCommentEdited() {
        shouldNotify = true;
    }

    @Override
    public void onTicketCommentDeleted() {
        shouldNotify = true;
    }

}
