// Stand-in for Crashlytics' report JSON encoder (renamed library code).
package encoders;

public final class JsonEncoder {
}
