/*
 * Groups a root ConstraintLayout with nested button-bar and result-bar bindings. Callers reach
 * child views through buttonBar and resultBar, while getRoot returns only the outer layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ButtonBarBinding buttonBar;
    @NonNull
    public final ResultBarBinding resultBar;

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    public ContainerBinding(@NonNull ConstraintLayout rootLayout, @NonNull ButtonBarBinding buttonBar, @NonNull ResultBarBinding resultBar) {
        this.rootLayout = rootLayout;
        this.buttonBar = buttonBar;
        this.resultBar = resultBar;
    }
}
