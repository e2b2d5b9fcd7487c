// Stand-in for PageIndicatorView's animation controller (renamed library code): keeps its settings and listener.
package controller;

import indicator.IndicatorOptions;

public class RequestController {
    public IndicatorOptions options;
    public StatusController.StatusListener listener;

    public RequestController(IndicatorOptions options, StatusController.StatusListener listener) {
        this.options = options;
        this.listener = listener;
    }
}
