/*
 * Kotlin-style three-argument function that sets a view's padding to its recorded initial padding
 * plus the system window insets on the chosen sides. Each side is switched on or off by one of
 * four flags fixed at construction.
 */
package scannerui;

import android.view.View;
import android.view.WindowInsets;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

/**
 * It is called through the untyped Function3 interface, so the arguments arrive as Object and are
 * cast. Wrong types throw ClassCastException.
 */
public final class InsetsPaddingFunction extends Lambda implements Function3 {
    public final boolean useBottom;
    public final boolean useLeft;
    public final boolean useRight;
    public final boolean useTop;

    @Override
    public Object invoke(Object view, Object windowInsets, Object initialPadding) {
        View view2 = (View) view;
        WindowInsets insets = (WindowInsets) windowInsets;
        InitialPadding initialPadding2 = (InitialPadding) initialPadding;
        Intrinsics.checkNotNullParameter(view2, "view");
        Intrinsics.checkNotNullParameter(insets, "insets");
        Intrinsics.checkNotNullParameter(initialPadding2, "padding");
        // A side whose flag is off adds 0 and keeps its initial value.
        int paddingLeft = this.useLeft ? insets.getSystemWindowInsetLeft()  : 0;
        int paddingTop = this.useTop ? insets.getSystemWindowInsetTop()  : 0;
        int paddingRight = this.useRight ? insets.getSystemWindowInsetRight()  : 0;
        int paddingBottom = this.useBottom ? insets.getSystemWindowInsetBottom()  : 0;
        // Insets are always added to the saved initial padding, never to the current padding, so
        // repeated insets passes do not stack. With an initial top of 16 and a top inset of 24,
        // top becomes 40 every time.
        view2.setPadding(initialPadding2.left + paddingLeft, initialPadding2.top + paddingTop, initialPadding2.right + paddingRight, initialPadding2.bottom + paddingBottom);
        return Unit.INSTANCE;
    }
    public InsetsPaddingFunction(boolean z, boolean z2, boolean z3, boolean z4) {
        // 3 is the arity passed to Lambda; the flags follow in left, top, right, bottom order.
        super(3);
        this.useLeft = z;
        this.useTop = z2;
        this.useRight = z3;
        this.useBottom = z4;
    }
}
