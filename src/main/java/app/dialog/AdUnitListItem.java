/*
 * Presents one ad unit as a list item. Labels and titles come from string resources and the unit's
 * own name where one exists, and filtering delegates to the ad unit. The detail list puts an info
 * section ahead of the items the base ConfigListItem supplies.
 */
package app.dialog;

import android.content.Context;

import com.google.android.ads.mediationtestsuite.dataobjects.AdUnit;
import com.google.android.ads.mediationtestsuite.dataobjects.SingleFormatConfigurationItem;
import com.google.android.ads.mediationtestsuite.viewmodels.ListItemViewModel;
import com.pelteno.qr.scanner.R;

import java.util.ArrayList;
import java.util.List;

public class AdUnitListItem extends ConfigListItem<AdUnit> {

    public AdUnitListItem(AdUnit adUnit) {
        super(adUnit);
    }

    @Override
    public boolean matchesFilter(CharSequence charSequence) {
        return ((AdUnit) this.configItem).b(charSequence);
    }

    @Override
    public String getLabel(Context context) {
        return String.format(
                context.getString(R.string.gmts_ad_unit_format_label_format),
                new Object[]{getFormatName()});
    }

    @Override
    public List<ListItemViewModel> getDetailItems(Context context, boolean z) {
        ArrayList<ListItemViewModel> arrayList = new ArrayList<>();
        // When z is false, a header and two label/value rows come first: the ad-unit-id label
        // paired with c(), and the format label paired with the format name. When z is true, only
        // the base class items are returned.
        if (!z) {
            com.google.android.ads.mediationtestsuite.viewmodels.c_2 header =
                    new com.google.android.ads.mediationtestsuite.viewmodels.c_2(
                            R.drawable.gmts_quantum_ic_info_white_24, R.string.gmts_section_ad_unit_info);
            arrayList.add(header);
            arrayList.add(new com.google.android.ads.mediationtestsuite.viewmodels.d_2(
                    context.getString(R.string.gmts_ad_unit_id),
                    ((SingleFormatConfigurationItem) this.configItem).c()));
            arrayList.add(new com.google.android.ads.mediationtestsuite.viewmodels.d_2(
                    context.getString(R.string.gmts_format), getFormatName()));
        }

        // The base class items are appended last, so they always follow the info section when it
        // is present.
        List<ListItemViewModel> detailItems = super.getDetailItems(context, z);
        arrayList.addAll(detailItems);
        return arrayList;
    }

    @Override
    public String getSubtitle() {
        // Falls back to c() when d() gives null, so an unnamed unit shows the same value as the id
        // row.
        return getAdUnitName() != null ? getAdUnitName() : ((AdUnit) this.configItem).c();
    }

    @Override
    public String getTitle(Context context) {
        if (getAdUnitName() != null) {
            return getAdUnitName();
        }
        // Unnamed units all share one generic details title.
        return context.getResources().getString(R.string.gmts_ad_unit_details_title);
    }

    @Override
    public String getIconText(Context context) {
        // Null means ad unit rows show no icon text.
        return null;
    }

    public String getAdUnitName() {
        return ((AdUnit) this.configItem).d();
    }

    @Override
    public String getSearchPlaceholder(Context context) {
        return context.getResources().getString(R.string.gmts_placeholder_search_ad_source);
    }
}
