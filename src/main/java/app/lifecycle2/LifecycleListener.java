/*
 * Marks implementers as lifecycle observers without adding any methods of its own.
 */
package app.lifecycle2;

import androidx.lifecycle.LifecycleObserver;

public interface LifecycleListener extends LifecycleObserver {
}
