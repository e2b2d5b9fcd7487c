/*
 * Builds an open measurement session for a VAST video ad and takes it through setup.
 * registerImpression is the entry point: it turns the ad's verifications into script resources
 * through createAdSessionContext, creates the session, registers the view, then creates the ad and
 * media event objects and signals load using createVideoProperties. The mutable fields adSession,
 * adEvents and mediaEvents carry this state between steps, and most steps check them for null, so
 * a failed step skips the ones that depend on it instead of throwing. createVideoEvents reads
 * mediaEvents, and the view and obstruction overrides forward to ChatFragment.DefaultImpls.
 */
package app.cylalix;

import android.view.View;

import app.tracking.VideoEvents;

import com.hyprmx.android.sdk.assert_.ThreadAssert;
import com.hyprmx.android.sdk.utility.HyprMXLog;
import com.iab.omid.library.jungroup.adsession.AdEvents;
import com.iab.omid.library.jungroup.adsession.AdSession;
import com.iab.omid.library.jungroup.adsession.AdSessionConfiguration;
import com.iab.omid.library.jungroup.adsession.AdSessionContext;
import com.iab.omid.library.jungroup.adsession.AdSessionContextType;
import com.iab.omid.library.jungroup.adsession.CreativeType;
import com.iab.omid.library.jungroup.adsession.ImpressionType;
import com.iab.omid.library.jungroup.adsession.Owner;
import com.iab.omid.library.jungroup.adsession.Partner;
import com.iab.omid.library.jungroup.adsession.VerificationScriptResource;
import com.iab.omid.library.jungroup.adsession.media.MediaEvents;
import com.iab.omid.library.jungroup.adsession.media.Position;
import com.iab.omid.library.jungroup.adsession.media.VastProperties;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import callback.Callback;
import callback.FailureCallback;
import client.Client;
import config.Config;
import source.Source;

import belvarix.AdVerification;
import belvarix.StaticResource;
import belvarix.VastAd;

/**
 * Used to manage the open measurement ad session and display.
 *
 * @property assert ThreadAssert Main thread assertion helper
 */
public final class OmAdSession implements ChatFragment {
    public final Object adData;
    public final String omScript;
    public final Object omPartner;
    public final String customReferenceData;
    public final Object threadAssert;

    /**
     * Hold the session and its two event objects once they are created; null means that step was
     * not reached or failed.
     */
    public Object adSession;
    public Object adEvents;
    public Object mediaEvents;

    public OmAdSession(
            Partner omPartner,
            String omScript,
            VastAd adData,
            String customReferenceData,
            ThreadAssert threadAssert) {
        this.omPartner = omPartner;
        this.omScript = omScript;
        this.adData = adData;
        this.customReferenceData = customReferenceData;
        this.threadAssert = threadAssert;
    }

    /**
     * Gives a no-op tracker while mediaEvents is null, so callers can send video events without
     * checking whether a session exists; duration goes to OmVideoEvents for its start event.
     */
    @Override public VideoEvents createVideoEvents(float duration) {
        return mediaEvents == null ? new NoOpVideoEvents() :
                new OmVideoEvents((MediaEvents) mediaEvents, duration);
    }

    /**
     * Create OM SDK AdSessionContext to initialize AdSession.
     * @property List<AdVerification> a list of AdVerification from the VAST xml
     * @return AdSessionContext
     */
    public AdSessionContext createAdSessionContext(List<AdVerification> adVerifications) {
        // An empty script returns null before the verification list is read, and
        // registerImpression then logs and skips session creation.
        if (omScript.length() == 0) {
            return null;
        }
        ArrayList<VerificationScriptResource> verificationScriptResources = new ArrayList<VerificationScriptResource>();

        // Each resource of each verification becomes one script resource. A resource whose URL
        // fails to parse, or whose checks throw, is logged and skipped so the rest still load,
        // which means the list can end up empty.
        for (AdVerification adVerification : adVerifications) {
            for (StaticResource resource : adVerification.resources) {
                try {
                    VerificationScriptResource scriptResource;
                    // With parameters present, the vendor, URL and parameters go in together;
                    // without them only the URL is used and the vendor is null.
                    if (adVerification.verificationParameters != null) {
                        String vendor = adVerification.vendor;
                        URL url = new URL(resource.url);
                        String parameters = adVerification.verificationParameters;
                        com.iab.omid.library.jungroup.d.c_2.a(vendor, "VendorKey is null or empty");
                        com.iab.omid.library.jungroup.d.c_2.a(url, "ResourceURL is null");
                        com.iab.omid.library.jungroup.d.c_2.a(parameters, "VerificationParameters is null or empty");
                        scriptResource = new VerificationScriptResource(vendor, url, parameters);
                    } else {
                        URL url = new URL(resource.url);
                        com.iab.omid.library.jungroup.d.c_2.a(url, "ResourceURL is null");
                        scriptResource = new VerificationScriptResource(null, url, null);
                    }
                    verificationScriptResources.add(scriptResource);
                } catch(Exception e) {
                    HyprMXLog.e("Error converting vast AdVerification to OM VerificationScriptResource - " + e.getLocalizedMessage());
                }
            }
        }

        // Validates the native session context inputs before building it
        Partner partner = (Partner) omPartner;
        com.iab.omid.library.jungroup.d.c_2.a(partner, "Partner is null");
        com.iab.omid.library.jungroup.d.c_2.a((Object) omScript, "OM SDK JS script content is null");
        com.iab.omid.library.jungroup.d.c_2.a(verificationScriptResources, "VerificationScriptResources is null");
        // The limit counts characters: a 257-character value throws, and registerImpression
        // catches and logs it; null passes.
        if (customReferenceData != null && customReferenceData.length() > 256) {
            throw new IllegalArgumentException("CustomReferenceData is greater than 256 characters");
        }
        return new AdSessionContext(
                partner,
                null,
                omScript,
                verificationScriptResources,
                null,
                customReferenceData,
                AdSessionContextType.NATIVE
        );
    }


    /**
     * Create an open measurement ad session, register the ad view container and impression
     */
    public void registerImpression(View adView) {
        // The same native owner is passed below as both owner arguments, with false as the final
        // flag.
        Owner owner = Owner.NATIVE;
        List<AdVerification> adVerifications = ((VastAd) adData).getAdVerifications();

        try {
            // An IllegalArgumentException from building the context or the session is logged and
            // leaves adSession unchanged; other exception types propagate to the caller.
            AdSessionContext adSessionContext = createAdSessionContext(adVerifications);
            if (adSessionContext == null) {
                HyprMXLog.e("OM AdSessionContext is null.");
            } else {
                AdSessionConfiguration adSessionConfiguration =
                        AdSessionConfiguration.createAdSessionConfiguration(
                                CreativeType.VIDEO,
                                ImpressionType.BEGIN_TO_RENDER,
                                owner,
                                owner,
                                false
                        );
                adSession = AdSession.createAdSession(
                        adSessionConfiguration,
                        adSessionContext
                );
            }
        } catch (IllegalArgumentException e) {
            HyprMXLog.e("Error creating or configuring open measurement ad session: "
                + e.getLocalizedMessage());
        }

        // The view is registered even when no session was created.
        ChatFragment.DefaultImpls.registerAdView(this, adView);

        // Both event objects come from the same session. If creating adEvents throws, mediaEvents
        // stays unset and createVideoEvents falls back to the no-op tracker.
        if (adSession != null) {
            try {
                adEvents = AdEvents.createAdEvents((AdSession) adSession);
                mediaEvents = MediaEvents.createMediaEvents((AdSession) adSession);
            } catch (IllegalArgumentException e) {
                HyprMXLog.e("Error creating ad or video events with error msg - "
                    + e.getLocalizedMessage());
            } catch (IllegalStateException e) {
                HyprMXLog.e("Error creating ad or video events with error msg - "
                    + e.getLocalizedMessage());
            }
        }

        // This call on the session runs only after the view is registered and the event objects
        // exist.
        AdSession adSession = (AdSession) this.adSession;
        if (adSession != null) {
            adSession.a();
        }

        // Load is signaled before the impression step below. Any exception here, including one
        // from createVideoProperties, is logged so the impression step still runs.
        try {
            AdEvents adEvents = (AdEvents) this.adEvents;
            if (adEvents != null) {
                adEvents.loaded(createVideoProperties());
            }
        } catch (Exception e) {
            HyprMXLog.e("Error signaling ad load event with error msg - "
                + e.getLocalizedMessage());
        }

        // Only IllegalArgumentException and IllegalStateException are caught here; the logged
        // message names this step as the impression signal.
        try {
            AdEvents adEvents = (AdEvents) this.adEvents;
            if (adEvents != null) {
                adEvents.a();
            }
        } catch (IllegalArgumentException e) {
            HyprMXLog.e("Error signaling impression with error msg - "
                + e.getLocalizedMessage());
        } catch (IllegalStateException e) {
            HyprMXLog.e("Error signaling impression with error msg - "
                + e.getLocalizedMessage());
        }
    }

    /**
     * Create an open measurement video properties
     * @return VastProperties
     */
    public VastProperties createVideoProperties() {
        VastProperties videoAdProperties;
        // Skippable ads pass the skip offset divided by 1000, so a value of 5000 gives 5;
        // non-skippable ads pass null. Both set the third argument to true and use a standalone
        // position.
        if (((VastAd) adData).isSkippable()) {
            float skipOffset = ((VastAd) adData).skipOffset.value / 1000;
            videoAdProperties = new VastProperties(
                    true,
                    skipOffset,
                true,
                Position.STANDALONE
            );
        } else {
            videoAdProperties = new VastProperties(
                    false,
                null,
                true,
                Position.STANDALONE);
        }
        return videoAdProperties;
    }

    /**
     * Assigns each argument straight to a field, with no checks.
     */
    public OmAdSession(
            String name,
            Source source,
            Client client,
            String tag,
            Config config,
            Callback callback,
            FailureCallback failureCallback,
            ReentrantLock lock) {
        this.omScript = name;
        this.omPartner = source;
        this.adData = client;
        this.threadAssert = config;
        this.adSession = callback;
        this.adEvents = failureCallback;
        this.mediaEvents = lock;
        this.customReferenceData = tag;
    }

    /**
     * This override and the obstruction overrides below delegate to the interface's default
     * implementation and pass this object.
     */
    @Override
    public void endSession() {
        ChatFragment.DefaultImpls.endSession(this);
    }

    @Override
    public void removeFriendlyObstruction(View view) {
        ChatFragment.DefaultImpls.removeFriendlyObstruction(this, view);
    }

    /**
     * Replaces only the session; adEvents and mediaEvents keep whatever session created them.
     */
    @Override
    public void setAdSession(AdSession session) {
        this.adSession = session;
    }

    @Override
    public void removeAllFriendlyObstructions() {
        ChatFragment.DefaultImpls.removeAllFriendlyObstructions(this);
    }

    @Override
    public void addFriendlyObstruction(View view, com.iab.omid.library.jungroup.adsession.g_2 purpose, String reason) {
        // The reason argument is not forwarded, so only the view and purpose reach the default
        // implementation.
        ChatFragment.DefaultImpls.addFriendlyObstruction(this, view, purpose);
    }

    @Override
    public AdSession getAdSession() {
        // Casts the stored field, so it returns null when no session exists.
        return (AdSession) adSession;
    }
}
