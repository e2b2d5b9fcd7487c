/*
 * Routes each touch event to a static handler of whichever of the three targets the constructor
 * received, chosen by classId. The handler's boolean is returned unchanged, and Android reads it
 * as whether the touch was consumed. The single target field stores the object as Object, and each
 * branch casts it back; the cast always matches, because every constructor sets the classId that
 * fits its own parameter type.
 */
package ad.event.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.my.target.f5_2;

import io.fenteno.views.template.containers.CarouselView;
import io.fenteno.views.template.views.FentenoView;

public final class TouchListener implements View.OnTouchListener {
    /**
     * 0 for f5_2.b_2, 1 for CarouselView, 2 for FentenoView.
     */
    public final int classId;
    public final Object target;

    public TouchListener(f5_2.b_2 holder) {
        this.classId = 0;
        this.target = holder;
    }

    public TouchListener(CarouselView carouselView) {
        this.classId = 1;
        this.target = carouselView;
    }

    public TouchListener(FentenoView fentenoView) {
        this.classId = 2;
        this.target = fentenoView;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch(this.classId) {
            case 0:
                return f5_2.a((f5_2.b_2) this.target, view, motionEvent);
            case 1:
                return CarouselView.setup$lambda_1((CarouselView) this.target, view, motionEvent);
            default:
                return FentenoView.handleAction$lambda_1((FentenoView) this.target, view, motionEvent);
        }
    }
}
