package v1;

/**
 * The debug screens' shared holder, created once by DebugActivity.
 */
public class ServiceHolder {
    public static ServiceHolder instance;
}
