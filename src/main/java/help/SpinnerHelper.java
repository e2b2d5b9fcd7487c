/*
 * Provides a static slot for one shared SpinnerHelper instance.
 */
package help;

public final class SpinnerHelper {
    public static SpinnerHelper instance;
}
