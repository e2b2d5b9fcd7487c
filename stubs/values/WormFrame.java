// Stand-in for PageIndicatorView's worm animation frame (renamed library code): where it starts and ends, and its size.
package values;

import animation.ProgressFrame;

public class WormFrame extends ProgressFrame {
    public int rectStart;
    public int rectEnd;
    public int size;
}
