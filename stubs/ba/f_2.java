// Stand-in for Firebase Remote Config's settings (obfuscated FirebaseRemoteConfigSettings and its builder).
package ba;

/**
 * Holds only the fetch interval, and a negative value is accepted here, where Remote Config's
 * builder throws.
 */
public class f_2 {
    public final long minimumFetchIntervalInSeconds;

    public f_2(long minimumFetchIntervalInSeconds) {
        this.minimumFetchIntervalInSeconds = minimumFetchIntervalInSeconds;
    }

    public static class b_2 {
        private long minimumFetchIntervalInSeconds = 43200L;

        public b_2 b(long seconds) {
            minimumFetchIntervalInSeconds = seconds;
            return this;
        }

        public f_2 a() {
            return new f_2(minimumFetchIntervalInSeconds);
        }
    }
}
