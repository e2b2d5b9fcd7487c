// Stand-in for a merged lambda of the data-transport runtime (obfuscated): reads the rows of a cursor for an event store.
package androidx.core.view.inputmethod;

import android.database.Cursor;

import persistence.LocalEventStore;

public final class a_2 implements LocalEventStore.CursorFunction {
    public final Object store;

    public a_2(LocalEventStore store) {
        this.store = store;
    }

    // The campaign content a Maybe maps to.
    public a_2(com.google.internal.firebase.inappmessaging.v1.CampaignProto$ThickContent content) {
        this.store = content;
    }

    @Override
    public Object apply(Cursor cursor) {
        int rows = 0;
        while (cursor.moveToNext()) {
            rows++;
        }
        return rows;
    }
}
