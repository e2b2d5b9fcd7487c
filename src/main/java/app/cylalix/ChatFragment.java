/*
 * Describes an ad's open measurement session: access to its AdSession, its video events, its end
 * and its friendly obstructions. DefaultImpls gives static bodies that forward each call to the
 * session's AdSession and do nothing when it is null, so an implementation can delegate to them.
 */
package app.cylalix;

import android.view.View;

import app.tracking.VideoEvents;

import com.iab.omid.library.jungroup.adsession.AdSession;
import com.iab.omid.library.jungroup.adsession.g_2;

/**
 * An open measurement session of an ad: its ad view, the views that cover it on purpose, and the
 * video events it sends. DefaultImpls holds what every session does with its AdSession.
 */
public interface ChatFragment {
    AdSession getAdSession();

    void setAdSession(AdSession session);

    VideoEvents createVideoEvents(float duration);

    void endSession();

    void addFriendlyObstruction(View view, g_2 purpose, String reason);

    void removeFriendlyObstruction(View view);

    void removeAllFriendlyObstructions();

    /**
     * Every helper reads getAdSession() once and skips the call when it is null, so calls after
     * endSession do nothing.
     */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static void registerAdView(ChatFragment session, View adView) {
            AdSession adSession = session.getAdSession();
            if (adSession != null) {
                adSession.registerAdView(adView);
            }
        }

        public static void addFriendlyObstruction(ChatFragment session, View view, g_2 purpose) {
            AdSession adSession = session.getAdSession();
            if (adSession != null) {
                // This overload passes no reason, as null.
                adSession.addFriendlyObstruction(view, purpose, null);
            }
        }

        public static void removeFriendlyObstruction(ChatFragment session, View view) {
            AdSession adSession = session.getAdSession();
            if (adSession != null) {
                adSession.removeFriendlyObstruction(view);
            }
        }

        public static void removeAllFriendlyObstructions(ChatFragment session) {
            AdSession adSession = session.getAdSession();
            if (adSession != null) {
                adSession.removeAllFriendlyObstructions();
            }
        }

        /**
         * Finishes the session; the session is gone afterwards.
         */
        public static void endSession(ChatFragment session) {
            AdSession adSession = session.getAdSession();
            if (adSession != null) {
                adSession.finish();
                // Clearing the session after finish() makes a second endSession, or any later
                // helper, do nothing instead of reaching a finished AdSession.
                session.setAdSession(null);
            }
        }
    }
}
