/*
 * Forwards a click on any view to the given Spinner, opening it as if the Spinner itself had been
 * tapped.
 */
package help;

import android.view.View;
import android.widget.Spinner;

public final class SpinnerClickListener implements View.OnClickListener {
    public final Spinner spin;

    public SpinnerClickListener(SpinnerHelper helper, Spinner spin) {
        this.spin = spin;
    }

    @Override
    public final void onClick(View view) {
        spin.performClick();
    }
}
