// Stand-in for an outside library's animation control interface (renamed library code); no member is called.
package ui.animation;

public interface AnimationControl {
}
