/*
 * Holds the views of a button bar: a ConstraintLayout root and two ImageButtons. getRoot returns
 * the root, and the constructor only stores views that already exist and that the @NonNull
 * annotations say are never null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageButton firstButton;
    @NonNull
    public final ImageButton secondButton;

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    public ButtonBarBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageButton firstButton,
            @NonNull ImageButton secondButton) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

}
