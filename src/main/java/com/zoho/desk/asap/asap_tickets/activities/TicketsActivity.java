/*
 * Shows the user's tickets as plain text lines in the base activity's content area. It wires a
 * TicketListViewModel to the tickets database and the settings, calls loadTickets(1, true), and
 * redraws the whole list each time the returned LiveData emits.
 */
package com.zoho.desk.asap.asap_tickets.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.pelteno.qr.scanner.R;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.asap_tickets.entities.TicketEntity;
import com.zoho.desk.asap.asap_tickets.localdata.DeskTicketsDatabase;
import com.zoho.desk.asap.common.activities.DeskModuleBaseActivity;

import app.tickets2.TicketListViewModel;

/**
 * The user's tickets (opened from a ticket notification's summary): one line each, number, subject and status.
 */
public class TicketsActivity extends DeskModuleBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleToToolbar(getString(R.string.DeskPortal_Dashboard_myticket_title));
        TicketListViewModel viewModel = new ViewModelProvider(this).get(TicketListViewModel.class);
        // Both fields are filled before loadTickets is called on the next line.
        viewModel.database = DeskTicketsDatabase.c(this);
        viewModel.prefs = ZohoDeskPrefUtil.getInstance(this);
        viewModel.loadTickets(1, true).observe(this, wrapper -> {
            // Each emission clears the earlier lines first. Tickets and an error can show
            // together, but nothing piles up across emissions.
            content.removeAllViews();
            if (wrapper.getData() != null) {
                for (TicketEntity ticket : wrapper.getData()) {
                    TextView line = new TextView(this);
                    // Fields are joined as they come: number 101, subject "Printer down" and
                    // status "Open" give "#101  Printer down  (Open)". A null field prints as
                    // "null".
                    line.setText("#" + ticket.getTicketNumber() + "  " + ticket.getSubject() + "  (" + ticket.getStatus() + ")");
                    content.addView(line);
                }
            }
            if (wrapper.getException() != null) {
                TextView error = new TextView(this);
                error.setText(wrapper.getException().getErrorMsg());
                content.addView(error);
            }
        });
    }
}
