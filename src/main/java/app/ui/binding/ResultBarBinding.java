/*
 * Holds a result bar's views: a ConstraintLayout root, a TextView and an ImageButton. getRoot
 * returns the root, and the constructor only stores the given views, which the @NonNull
 * annotations say are never null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ResultBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView resultText;
    @NonNull
    public final ImageButton actionButton;

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    public ResultBarBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView resultText,
            @NonNull ImageButton actionButton) {
        this.rootLayout = rootLayout;
        this.resultText = resultText;
        this.actionButton = actionButton;
    }
}
