/*
 * Predicate over touch events that is true only for ACTION_UP, whose value is 1; a single
 * stateless INSTANCE serves every caller.
 */
package scan.file.events;

import android.view.MotionEvent;

import kotlin.jvm.functions.Function1;

import ml.l_2;

public final class TouchUpFilter extends l_2 implements Function1 {
    public static final TouchUpFilter INSTANCE = new TouchUpFilter();

    public TouchUpFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        MotionEvent it2 = (MotionEvent) it;
        return it2.getAction() == 1;
    }
}
