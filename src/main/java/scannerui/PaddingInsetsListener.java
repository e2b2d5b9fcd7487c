/*
 * Window-insets listener that forwards each insets dispatch to a stored three-argument function,
 * together with the view and a padding snapshot taken when the listener was built.
 */
package scannerui;

import android.view.View;
import android.view.WindowInsets;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

public final class PaddingInsetsListener implements View.OnApplyWindowInsetsListener {
    public final Function3 $f;
    /**
     * Holds the padding recorded when the listener was created. It is passed unchanged on every
     * dispatch, so results never build on earlier ones.
     */
    public final InitialPadding $initialPadding;

    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        final Function3 function3 = this.$f;
        final InitialPadding initialPadding = this.$initialPadding;
        Intrinsics.checkNotNullParameter(function3, "$f");
        Intrinsics.checkNotNullParameter(initialPadding, "$initialPadding");
        Intrinsics.checkNotNullExpressionValue(v, "v");
        Intrinsics.checkNotNullExpressionValue(insets, "insets");
        function3.invoke(v, insets, initialPadding);
        // The insets are returned unchanged rather than consumed, so they still pass on to the
        // view's children.
        return insets;
    }

    public PaddingInsetsListener(Function3 function3, InitialPadding initialPadding) {
        this.$f = function3;
        this.$initialPadding = initialPadding;
    }
}
