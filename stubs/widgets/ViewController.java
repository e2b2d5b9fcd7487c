// Stand-in for a library view controller (renamed library code); only its listener type.
package widgets;

public class ViewController {
    public interface Listener {
    }
}
