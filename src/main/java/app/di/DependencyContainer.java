/*
 * Builds one shared IndicatorOptions and passes it to both AdLoadController and AdRequestHolder.
 * Field initializers run in declaration order, so core must stay first.
 */
package app.di;

import app.ads.core.AdLoadController;
import app.ads.core.AdRequestHolder;
import ads.AdStore;

import indicator.IndicatorOptions;

public class DependencyContainer {
    public IndicatorOptions core = new IndicatorOptions();

    public AdLoadController handler = new AdLoadController(core);

    public AdStore store = new AdStore();

    public AdRequestHolder session = new AdRequestHolder(core);

}
