// Stand-in for an embedded media player's timeline (renamed library code): only its window slot.
package media;

public final class Playlist {
    public static final class Slot implements Restorable {
        public static final Object PLACEHOLDER_UID = new Object();

        public Object uid;
        public MediaEntry entry;
        public Object manifest;
        public long presentationStartTimeMs, windowStartTimeMs, elapsedRealtimeEpochOffsetMs;
        public boolean isSeekable, isDynamic;
        public MediaEntry.LiveSettings liveSettings;
        public long defaultPositionUs, durationUs;
        public int firstPeriodIndex, lastPeriodIndex;
        public long positionInFirstPeriodUs;
        public boolean marked;

        public static String keyFor(int field) {
            return Integer.toString(field, 36);
        }

        /**
         * Unlike the player's Timeline.Window.set, which also derives an isLive flag and a tag and
         * resets its placeholder flag, this only copies the arguments and leaves marked unchanged.
         */
        public void set(Object uid, MediaEntry entry, Object manifest, long presentationStartTimeMs, long windowStartTimeMs,
                long elapsedRealtimeEpochOffsetMs, boolean isSeekable, boolean isDynamic, MediaEntry.LiveSettings liveSettings,
                long defaultPositionUs, long durationUs, int firstPeriodIndex, int lastPeriodIndex, long positionInFirstPeriodUs) {
            this.uid = uid;
            this.entry = entry;
            this.manifest = manifest;
            this.presentationStartTimeMs = presentationStartTimeMs;
            this.windowStartTimeMs = windowStartTimeMs;
            this.elapsedRealtimeEpochOffsetMs = elapsedRealtimeEpochOffsetMs;
            this.isSeekable = isSeekable;
            this.isDynamic = isDynamic;
            this.liveSettings = liveSettings;
            this.defaultPositionUs = defaultPositionUs;
            this.durationUs = durationUs;
            this.firstPeriodIndex = firstPeriodIndex;
            this.lastPeriodIndex = lastPeriodIndex;
            this.positionInFirstPeriodUs = positionInFirstPeriodUs;
        }
    }
}
