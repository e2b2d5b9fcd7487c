// Stand-in for the Mediation Test Suite's view model of a configuration item (renamed library code; the suite is not served): the item, its format's name, and no detail rows of its own.
package app.dialog;

import android.content.Context;

import com.google.android.ads.mediationtestsuite.dataobjects.SingleFormatConfigurationItem;
import com.google.android.ads.mediationtestsuite.viewmodels.ListItemViewModel;

import java.util.ArrayList;
import java.util.List;

public abstract class ConfigListItem<T extends SingleFormatConfigurationItem> {
    public final T configItem;

    protected ConfigListItem(T configItem) {
        this.configItem = configItem;
    }

    public abstract boolean matchesFilter(CharSequence charSequence);

    public abstract String getLabel(Context context);

    public List<ListItemViewModel> getDetailItems(Context context, boolean z) {
        return new ArrayList<>();
    }

    public abstract String getSubtitle();

    public abstract String getTitle(Context context);

    public abstract String getIconText(Context context);

    public abstract String getSearchPlaceholder(Context context);

    public String getFormatName() {
        return configItem.f().getDisplayString();
    }
}
