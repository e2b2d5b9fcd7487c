/*
 * Live chat and analytics helpers. They show an error dialog from a fragment, track a named event
 * with two attributes, and submit a CHAT_INFO request with this object as its listener. All
 * listener callbacks are empty, so nothing here reacts to the request's progress or responses.
 */
package scannerui;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.zoho.livechat.android.comm.LiveChatAdapter;

import dialogs.ErrorDialogFragment;

import java.util.HashMap;
import java.util.Hashtable;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import app.chat.media.ChatState;
import analytics.AnalyticsTracker;
import reporting.ErrorReporter;

import livechat.SalesIQException;
import livechat.SalesIQListener;
import livechat.SalesIQRequest;
import livechat.ChatRequest;
import livechat.RequestType;
import livechat.SalesIQResponse;
import livechat.SalesIQEvent;

import kotlin.jvm.internal.Intrinsics;

public class LiveChatHelper implements SalesIQListener {
    public static LiveChatHelper instance;

    public LiveChatHelper(int i) {
    }

    public static final void showErrorDialog(Fragment fragment, Throwable th) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        // requireContext throws IllegalStateException when the fragment is not attached, so call
        // this only while it is attached.
        Context contextRequireContext = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext()");
        // The dialog is shown on the child fragment manager with an empty tag, so it belongs to
        // this fragment rather than to the activity.
        ErrorDialogFragment.newInstance(contextRequireContext, th).show(fragment.getChildFragmentManager(), "");
    }

    public void logEvent(String eventName, String tagId, String str, String place) {
        // tagId is sent as "location" and place as "action". logEvent("scan", "home", x, "tap")
        // tracks "scan" with {location=home, action=tap}.
        HashMap mapMapOf = MapsKt.hashMapOf(TuplesKt.to("location", tagId), TuplesKt.to("action", place));
        try {
            AnalyticsTracker.getInstance().track(eventName, mapMapOf);
        } catch (Exception e) {
            ErrorReporter.getInstance().report(e.getMessage());
            Log.e("", "exception = " + e.getMessage());
        }
    }

    public void startChat(String str) {
        // Hashtable rejects null values, so a null chat id throws NullPointerException here,
        // before any request is built.
        Hashtable hashTable = new Hashtable();
        hashTable.put("chids", str);
        SalesIQRequest salesIQRequest = new ChatRequest(RequestType.CHAT_INFO, hashTable);
        // The listener is set before submission so that any callbacks for this request reach this
        // object.
        salesIQRequest.listener = this;
        try {
            LiveChatAdapter.e(salesIQRequest);
        } catch (SalesIQException e2) {
            e2.toString();
            boolean connected = ChatState.isConnected;
        }
    }

    @Override
    public void onRequestStarted(SalesIQRequest salesIQRequest) {
    }

    @Override
    public void onResponse(SalesIQResponse salesIQResponse) {
    }

    @Override
    public void onResponseChanged(SalesIQResponse salesIQResponse, boolean z) {
    }

    @Override
    public void onEvent(SalesIQEvent salesIQEvent) {
    }

    @Override
    public void onRequestFinished(SalesIQRequest salesIQRequest) {
    }

    @Override
    public void onResponseHandled(SalesIQResponse salesIQResponse) {
    }
}
