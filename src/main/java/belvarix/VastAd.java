package belvarix;

import java.util.List;

/**
 * A VAST ad: its verifications and the offset, in milliseconds, after which it may be skipped.
 */
public final class VastAd {

    public final List<AdVerification> adVerifications;

    /**
     * Null when the ad cannot be skipped.
     */
    public final SkipOffset skipOffset;

    public VastAd(final List<AdVerification> adVerifications, final SkipOffset skipOffset) {
        this.adVerifications = adVerifications;
        this.skipOffset = skipOffset;
    }

    public List<AdVerification> getAdVerifications() {
        return adVerifications;
    }

    public boolean isSkippable() {
        return skipOffset != null;
    }

    /**
     * The skip offset in milliseconds.
     */
    public static final class SkipOffset {

        public final int value;

        public SkipOffset(final int value) {
            this.value = value;
        }
    }
}
