// Stand-in for an embedded media player's seek map (renamed library code): its duration, whether it seeks, and the one that does not.
package extractor;

public interface SeekTable {
    long getDurationUs();

    boolean isSeekable();

    class Unseekable implements SeekTable {
        private final long durationUs;
        public final long startPosition;

        public Unseekable(long durationUs, long startPosition) {
            this.durationUs = durationUs;
            this.startPosition = startPosition;
        }

        @Override
        public long getDurationUs() {
            return durationUs;
        }

        @Override
        public boolean isSeekable() {
            return false;
        }
    }
}
