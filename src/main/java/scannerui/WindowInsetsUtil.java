/*
 * Installs an insets listener that keeps a view's original padding plus system insets on the
 * selected sides, and makes sure an insets pass happens soon.
 */
package scannerui;

import android.view.View;

public final class WindowInsetsUtil {
    // Bits of i mark the sides whose flag falls back to its default.
    public static void applyInsetsPadding$default(View view, boolean z, boolean z2, boolean z3, boolean z4, int i) {
        // Every defaulted side becomes false. For example, i = 5 (bits 1 and 4) forces left and
        // right off whatever z and z3 were.
        final InsetsPaddingFunction insetsPaddingFunction = new InsetsPaddingFunction((i & 1) != 0 ? false : z, (i & 2) != 0 ? false : z2, (i & 4) != 0 ? false : z3, (i & 8) != 0 ? false : z4);
        // The padding is captured before any insets are applied, giving the fixed base that
        // InsetsPaddingFunction adds to.
        final InitialPadding initialPadding = new InitialPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        view.setOnApplyWindowInsetsListener(new PaddingInsetsListener(insetsPaddingFunction, initialPadding));
        // A detached view cannot receive insets yet, so the request is deferred until attachment.
        if (view.isAttachedToWindow()) {
            view.requestApplyInsets();
        } else {
            view.addOnAttachStateChangeListener(new AttachRequestInsetsListener());
        }
    }
}
