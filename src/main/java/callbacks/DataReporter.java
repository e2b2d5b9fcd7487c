/*
 * Declares a callback that receives a non-null Bundle of reported data.
 */
package callbacks;

import android.os.Bundle;

import androidx.annotation.NonNull;

public interface DataReporter {
    void reportData(@NonNull Bundle data);
}
