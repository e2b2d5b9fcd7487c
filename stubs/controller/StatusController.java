// Stand-in for PageIndicatorView's attribute controller (renamed library code); only its listener type.
package controller;

public class StatusController {
    public interface StatusListener {
    }
}
