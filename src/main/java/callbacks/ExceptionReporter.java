/*
 * Declares a callback for reporting an error message and a throwable, either of which may be null.
 */
package callbacks;

import androidx.annotation.Nullable;

public interface ExceptionReporter {
    void reportException(@Nullable String msg, @Nullable Throwable th);
}
