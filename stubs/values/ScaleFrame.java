// Stand-in for PageIndicatorView's animation frame of a stretching dot (renamed library code): where it starts and ends.
package values;

import animation.ProgressFrame;

public class ScaleFrame extends ProgressFrame {
    public int rectStart;
    public int rectEnd;
}
