/*
 * Defines boxed Integer flags, 1 for enabled and 0 for disabled, as implicit public static
 * constants.
 */
package appsecurity;

public interface Toggles {

    Integer ENABLED = 1;
    Integer DISABLED = 0;
}
