/*
 * Maps the VideoEvents callbacks onto the OM media events object of one ad session. Each sending
 * method logs a debug line, forwards the event and catches the exceptions it expects, so a failed
 * notification is logged instead of reaching the caller. Every method returns Unit.INSTANCE
 * directly, so the continuation never suspends. Start and click go through public MediaEvents
 * methods; quartiles, midpoint, complete, skip, pause and resume go through the session path shown
 * in sendFirstQuartile. Created, dismiss, progress, buffer and close events send nothing.
 */
package app.cylalix;

import app.tracking.VideoEvents;

import com.hyprmx.android.sdk.utility.HyprMXLog;
import com.iab.omid.library.jungroup.adsession.media.InteractionType;
import com.iab.omid.library.jungroup.adsession.media.MediaEvents;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.json.JSONObject;

/**
 * Responsible for sending video events to om sdk.
 */
public final class OmVideoEvents implements VideoEvents {

    /**
     * Both are set once at construction; only sendStart uses duration.
     */
    public final MediaEvents mediaEvents;
    public final float duration;

    public OmVideoEvents(MediaEvents mediaEvents, float duration) {
        this.mediaEvents = mediaEvents;
        this.duration = duration;
    }

    @Override
    public Object sendCreated(Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public Object sendStart(Continuation<? super Unit> continuation) {
        HyprMXLog.d("onStart");
        try {
            // Passes the stored duration and a volume of 1.0; either exception type from the call
            // is logged.
            mediaEvents.start(duration, 1.0f);
        } catch (IllegalArgumentException e) {
            HyprMXLog.e("Error notifying video start with error msg - " + e.getLocalizedMessage());
        } catch (IllegalStateException e) {
            HyprMXLog.e("Error notifying video start with error msg - " + e.getLocalizedMessage());
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object sendFirstQuartile(Continuation<? super Unit> continuation) {
        HyprMXLog.d("onFirstQuartile");
        // Unlike sendStart, this catches only IllegalStateException, so any other exception on
        // this path reaches the caller.
        try {
            // Checks the session state, then publishes the event through the session's OM webview
            com.iab.omid.library.jungroup.d.c_2.b(mediaEvents.a);
            com.iab.omid.library.jungroup.publisher.a_2 publisher = mediaEvents.a.e;
            // The last argument is null, so only the event name is published, with no extra data.
            com.iab.omid.library.jungroup.b.f_2.a.a(publisher.c(), "firstQuartile", (JSONObject) null);
        } catch (IllegalStateException e) {
            HyprMXLog.e("Error notifying video firstQuartile with error msg - " + e.getLocalizedMessage());
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object sendMidpoint(Continuation<? super Unit> continuation) {
        HyprMXLog.d("onMidPoint");
        try {
            // This uses the same path as sendFirstQuartile, with the event name midpoint.
            com.iab.omid.library.jungroup.d.c_2.b(mediaEvents.a);
            com.iab.omid.library.jungroup.publisher.a_2 publisher = mediaEvents.a.e;
            com.iab.omid.library.jungroup.b.f_2.a.a(publisher.c(), "midpoint", (JSONObject) null);
        } catch (IllegalStateException e) {
            HyprMXLog.e("Error notifying video midpoint with error msg - " + e.getLocalizedMessage());
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object sendThirdQuartile(Continuation<? super Unit> continuation) {
        HyprMXLog.d("onThirdQuartile");
        try {
            // This uses the same path as sendFirstQuartile, with the event name thirdQuartile.
            com.iab.omid.library.jungroup.d.c_2.b(mediaEvents.a);
            com.iab.omid.library.jungroup.publisher.a_2 publisher = mediaEvents.a.e;
            com.iab.omid.library.jungroup.b.f_2.a.a(publisher.c(), "thirdQuartile", (JSONObject) null);
        } catch (IllegalStateException e) {
            HyprMXLog.e("Error notifying video thirdQuartile with error msg - " + e.getLocalizedMessage());
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object sendComplete(Continuation<? super Unit> continuation) {
        HyprMXLog.d("onComplete");
        try {
            // Completion uses the quartile path, with the event name complete.
            com.iab.omid.library.jungroup.d.c_2.b(mediaEvents.a);
            com.iab.omid.library.jungroup.publisher.a_2 publisher = mediaEvents.a.e;
            com.iab.omid.library.jungroup.b.f_2.a.a(publisher.c(), "complete", (JSONObject) null);
        } catch (IllegalStateException e) {
            HyprMXLog.e("Error notifying video complete with error msg - " + e.getLocalizedMessage());
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object sendDismiss(Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public Object sendSkip(Continuation<? super Unit> continuation) {
        HyprMXLog.d("onSkip");
        try {
            // A skip is published under the event name skipped.
            com.iab.omid.library.jungroup.d.c_2.b(mediaEvents.a);
            com.iab.omid.library.jungroup.publisher.a_2 publisher = mediaEvents.a.e;
            com.iab.omid.library.jungroup.b.f_2.a.a(publisher.c(), "skipped", (JSONObject) null);
        } catch (IllegalStateException e) {
            HyprMXLog.e("Error notifying video skipped with error msg - " + e.getLocalizedMessage());
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object sendProgress(long milestone, Continuation<? super Unit> continuation) {
        // Progress milestones are ignored, and the call completes at once.
        return Unit.INSTANCE;
    }

    @Override
    public Object sendBufferStart(Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public Object sendBufferFinish(Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public Object sendPause(Continuation<? super Unit> continuation) {
        HyprMXLog.d("onPause");
        try {
            // Pause and resume use the same path, each under its own event name.
            com.iab.omid.library.jungroup.d.c_2.b(mediaEvents.a);
            com.iab.omid.library.jungroup.publisher.a_2 publisher = mediaEvents.a.e;
            com.iab.omid.library.jungroup.b.f_2.a.a(publisher.c(), "pause", (JSONObject) null);
        } catch (IllegalStateException e) {
            HyprMXLog.e("Error notifying video pause with error msg - " + e.getLocalizedMessage());
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object sendResume(Continuation<? super Unit> continuation) {
        HyprMXLog.d("onResume");
        try {
            // Resume is the counterpart of sendPause; nothing here checks that a pause came first.
            com.iab.omid.library.jungroup.d.c_2.b(mediaEvents.a);
            com.iab.omid.library.jungroup.publisher.a_2 publisher = mediaEvents.a.e;
            com.iab.omid.library.jungroup.b.f_2.a.a(publisher.c(), "resume", (JSONObject) null);
        } catch (IllegalStateException e) {
            HyprMXLog.e("Error notifying video resume with error msg - " + e.getLocalizedMessage());
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object sendClose(Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public Object sendClick(Continuation<? super Unit> continuation) {
        HyprMXLog.d("onClick");
        try {
            // Clicks go through the public interaction method with the click type, and both
            // exception types are logged.
            mediaEvents.adUserInteraction(InteractionType.CLICK);
        } catch (IllegalStateException e) {
            HyprMXLog.e("Error notifying video adUserInteraction with error msg - " + e.getLocalizedMessage());
        } catch (IllegalArgumentException e) {
            HyprMXLog.e("Error notifying video adUserInteraction with error msg - " + e.getLocalizedMessage());
        }
        return Unit.INSTANCE;
    }

}
