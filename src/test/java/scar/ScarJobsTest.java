/*
 * Robolectric tests of how signals are gathered and query-info interstitials are loaded. A
 * ScarAdapter or ScarAdLoader is built with errors::add, so any ScarError it reports goes into the
 * errors list. Signal calls write into the shared r_2 result and give back the PendingCounter slot
 * the test took before each request. PlainAd.failure is static and forces signal generation to
 * fail until tearDown clears it.
 */
package scar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.load.engine.r_2;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ad.scar.PendingCounter;
import ad.scar.ScarError;
import adstandin.PlainAd;
import ads.scar.ScarSignalProvider;
import bidding.BiddingSignalGenerator;
import scarmodel.QueryInfoMetadata;

/** G1: bidding signals and query-info ad loading. */
@RunWith(RobolectricTestRunner.class)
public class ScarJobsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final List<ScarError> errors = new ArrayList<>();
    private final PendingCounter counter = new PendingCounter();
    private final r_2 result = new r_2();

    /**
     * The field is static, so without this reset the "no fill" set in the last test would make
     * later tests fail.
     */
    @After
    public void tearDown() {
        PlainAd.failure = null;
    }

    @Test
    public void signalThenQueryInfoAdLoadsUnderItsPlacement() {
        ScarAdapter scar = new ScarAdapter(errors::add);
        // One pending request is counted before asking for the signal; the call must bring the
        // count back to 0.
        counter.increment();
        ((ScarSignalProvider) scar.adapter).retrieveSignal(app, "video", true, counter, result);
        assertEquals(0, counter.pendingCount);
        assertTrue(result.signals.get("video").startsWith("interstitial:"));

        ScarInterstitialAdHandler handler = new ScarInterstitialAdHandler();
        scar.loadInterstitial(app, new QueryInfoMetadata("video", "q1", "unit", "ad"), handler);
        // Loading completes on the main looper: the placement is absent from adMap until idle()
        // runs the queued work.
        assertFalse(scar.adMap.containsKey("video"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scar.adMap.containsKey("video"));
        assertEquals(Arrays.asList("loaded"), handler.events);
        assertTrue(errors.isEmpty());
    }

    @Test
    public void adWithoutSignalReportsTheMissingQuery() {
        ScarAdapter scar = new ScarAdapter(errors::add);
        // No signal was retrieved first, so the load fails with a "GMA" error naming the missing
        // query info for "video".
        scar.loadInterstitial(app, new QueryInfoMetadata("video", "q1", "unit", "ad"), new ScarInterstitialAdHandler());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(scar.adMap.containsKey("video"));
        assertEquals("Missing queryInfoMetadata for ad video", errors.get(0).getDescription());
        assertEquals("GMA", errors.get(0).getDomain());
    }

    @Test
    public void biddingSignalIsKeptUnderTheFormatsIdAndAFailureReleasesTheCounter() {
        BiddingSignalGenerator bidding = (BiddingSignalGenerator) new ScarAdLoader(errors::add, "2.0").adapter;
        // The request agent is "UnityScar" followed by the version passed to the loader, here
        // "2.0".
        assertEquals("UnityScar2.0", bidding.requestFactory.createRequestBuilder().build().requestAgent);
        counter.increment();
        // false gives the rewarded signal key and true the interstitial one, as the two calls
        // show.
        bidding.generateDefaultSignal(app, false, counter, result);
        assertTrue(result.signals.get("gmaScarBiddingRewardedSignal").startsWith("rewarded:"));

        PlainAd.failure = "no fill";
        counter.increment();
        bidding.generateDefaultSignal(app, true, counter, result);
        // On failure the message goes to result.e, the counter is still released to 0, and no
        // interstitial signal is kept.
        assertEquals("no fill", result.e);
        assertEquals(0, counter.pendingCount);
        assertFalse(result.signals.containsKey("gmaScarBiddingInterstitialSignal"));
    }
}
