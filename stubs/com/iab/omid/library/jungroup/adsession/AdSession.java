// Stand-in for the Open Measurement SDK's ad session (the measurement SDK is not served): it records what the SDK tells it; every session made is kept in sessions.
package com.iab.omid.library.jungroup.adsession;

import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AdSession {
    public static final List<AdSession> sessions = new CopyOnWriteArrayList<>();

    public final AdSessionConfiguration configuration;
    public final AdSessionContext context;
    /** What happened to the session, in order ("started", "loaded", "impression", "firstQuartile" ...). */
    public final List<String> events = new CopyOnWriteArrayList<>();
    public final List<View> friendlyObstructions = new CopyOnWriteArrayList<>();
    public final com.iab.omid.library.jungroup.publisher.a_2 e = new com.iab.omid.library.jungroup.publisher.a_2(this);
    public View adView;
    public boolean started;
    public boolean finished;

    private AdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        this.configuration = configuration;
        this.context = context;
    }

    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        if (!com.iab.omid.library.jungroup.a_2.b()) {
            throw new IllegalStateException("Method called before OM SDK activation");
        }
        AdSession session = new AdSession(configuration, context);
        sessions.add(session);
        return session;
    }

    /** Starts the session. */
    public void a() {
        started = true;
        events.add("started");
    }

    public void registerAdView(View adView) {
        this.adView = adView;
    }

    public void addFriendlyObstruction(View view, g_2 purpose, String reason) {
        friendlyObstructions.add(view);
    }

    public void removeFriendlyObstruction(View view) {
        friendlyObstructions.remove(view);
    }

    public void removeAllFriendlyObstructions() {
        friendlyObstructions.clear();
    }

    public void finish() {
        finished = true;
        events.add("finished");
    }
}
