// Stand-in for Crashlytics' report serializer (renamed library code): a report as text.
package serialization;

public final class ReportSerializer {
    public static final Encoder ENCODER = new Encoder();

    public static final class Encoder {
        public String encode(Object report) {
            return String.valueOf(report);
        }
    }
}
