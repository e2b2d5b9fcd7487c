/*
 * Handles a tap on one dropdown row by updating the selection held by the adapter's owner and then
 * reporting it. When the owner is filterable, the row toggles within a multi-selection capped by
 * selectedIndex, where 0 means no cap. Otherwise the row acts as a single choice that replaces or
 * clears the list and refreshes the adapter. In both modes, removing a row whose label matches
 * selectedValue (case ignored) clears selectedValue, and itemCallback then receives the full
 * selectedItems list.
 */
package chat.ui;

import android.view.View;
import android.widget.Toast;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.utils.e_2;

import java.util.Hashtable;

public class OptionClickListener implements View.OnClickListener {
    public final CardMessageHolder.DropdownAdapter.DropdownItemHolder optionHolder;
    public final Hashtable optionData;
    public final CardMessageHolder.DropdownAdapter owner;

    public OptionClickListener(CardMessageHolder.DropdownAdapter owner, Hashtable optionData, CardMessageHolder.DropdownAdapter.DropdownItemHolder optionHolder) {
        this.owner = owner;
        this.optionData = optionData;
        this.optionHolder = optionHolder;
    }

    @Override
    public void onClick(View v) {
        if (owner.owner.filterable) {
            if (!owner.owner.selectedItems.contains(e_2.w0(optionData.get("label")))) {
                // For example, with selectedIndex 3 and three items already selected, a tap shows
                // a toast and leaves the checkbox as it was.
                if (owner.owner.selectedIndex != 0 && owner.owner.selectedItems.size() == owner.owner.selectedIndex) {
                    Toast.makeText(optionHolder.itemParent.getContext(), R.string.livechat_widgets_select_limit_exceed, Toast.LENGTH_SHORT).show();
                } else {
                    optionHolder.checkBox.setChecked(true);
                    owner.owner.selectedItems.add(e_2.w0(optionData.get("label")));
                }
            } else {
                optionHolder.checkBox.setChecked(false);
                owner.owner.selectedItems.remove(e_2.w0(optionData.get("label")));
                if (owner.owner.selectedValue != null && owner.owner.selectedValue.equalsIgnoreCase(e_2.w0(optionData.get("label")))) {
                    owner.owner.selectedValue = null;
                }
            }
        } else {
            if (!owner.owner.selectedItems.contains(e_2.w0(optionData.get("label")))) {
                owner.owner.selectedItems.clear();
                owner.owner.selectedItems.add(e_2.w0(optionData.get("label")));
                optionHolder.checkBox.setChecked(true);
            } else {
                owner.owner.selectedItems.clear();
                optionHolder.checkBox.setChecked(false);
                if (owner.owner.selectedValue != null && owner.owner.selectedValue.equalsIgnoreCase(e_2.w0(optionData.get("label")))) {
                    owner.owner.selectedValue = null;
                }
            }
            // Only this branch refreshes the list, because choosing one row can uncheck the row
            // that was chosen before it.
            owner.owner.adapter.notifyDataSetChanged();
        }

        ((CardMessageHolder.DropdownCallback) owner.itemCallback).onSelectionChanged(owner.owner.selectedItems, owner.itemCallback);
    }
}
