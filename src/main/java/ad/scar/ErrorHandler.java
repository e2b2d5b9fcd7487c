/*
 * Callback contract for receiving one error of a chosen ScarError subtype.
 */
package ad.scar;

public interface ErrorHandler<T extends ScarError> {
    void handleError(T error);
}
