package tasks;

import io.reactivex.functions.Action;

/**
 * Runs once an operation has completed.
 */
public interface CompletionAction extends Action {
}
