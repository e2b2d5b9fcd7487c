// Stand-in for PageIndicatorView's indicator settings (renamed library code; the library is not served): the values the
// drawers read.
package indicator;

import com.rd.draw.data.Orientation;

public class IndicatorOptions {
    public int radius;
    public int unselectedColor;
    public int selectedColor;
    public int strokeWidth;
    public Orientation orientation = Orientation.HORIZONTAL;

    public Orientation orientation() {
        return orientation;
    }
}
