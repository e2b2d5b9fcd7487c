// Stand-in for PageIndicatorView's drawer (renamed library code): keeps the indicator settings it draws.
package helper;

import indicator.IndicatorOptions;

public class RequestHelper {
    public IndicatorOptions indicator;

    public RequestHelper(IndicatorOptions indicator) {
        this.indicator = indicator;
    }
}
