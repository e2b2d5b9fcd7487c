package chatui;

import android.view.MotionEvent;
import android.view.View;

/**
 * A message's page doesn't scroll by itself: drags go to the chat list, taps to the page's links.
 */
public final class EditorTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_MOVE;
    }
}
