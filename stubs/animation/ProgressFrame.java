// Stand-in for PageIndicatorView's animation value (renamed library code): the base of the frames the drawers draw.
package animation;

public class ProgressFrame {
}
