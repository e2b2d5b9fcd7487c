// Stand-in for a library's default value holder (renamed library code).
package remote;

public final class RemoteDefaults {
    public static final Object DEFAULT = new Object();
}
