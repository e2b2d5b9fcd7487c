/*
 * Toggles one dropdown option in the owner's selectedItems list and mirrors the change on the
 * row's checkbox, using e_2.w0 of the option's label as the key. In filterable mode several
 * options may be selected, up to selectedIndex when that is non-zero. Otherwise selection is
 * single, and the owner's adapter is refreshed after each change. Deselecting the option that
 * equals selectedValue, ignoring case, clears selectedValue. Each click ends by passing the
 * current list to itemCallback.
 */
package chat.ui;

import android.view.View;
import android.widget.Toast;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.utils.e_2;

import java.util.Hashtable;

public class SelectOptionClickListener implements View.OnClickListener {
    public final CardMessageHolder.DropdownAdapter holder;
    public final Hashtable optionData;
    public final CardMessageHolder.DropdownAdapter.DropdownItemHolder itemHolder;

    public SelectOptionClickListener(CardMessageHolder.DropdownAdapter holder, Hashtable optionData, CardMessageHolder.DropdownAdapter.DropdownItemHolder itemHolder) {
        this.holder = holder;
        this.optionData = optionData;
        this.itemHolder = itemHolder;
    }

    @Override
    public void onClick(View v) {
        if (holder.owner.filterable) {
            if (!holder.owner.selectedItems.contains(e_2.w0(optionData.get("label")))) {
                // selectedIndex is used as a limit, with 0 meaning no limit. With a limit of 3 and
                // three items chosen, a fourth tap shows a toast and leaves the box unchecked.
                if (holder.owner.selectedIndex != 0 && holder.owner.selectedItems.size() == holder.owner.selectedIndex) {
                    Toast.makeText(itemHolder.itemParent.getContext(), R.string.livechat_widgets_select_limit_exceed, Toast.LENGTH_SHORT).show();
                    itemHolder.checkBox.setChecked(false);
                } else {
                    itemHolder.checkBox.setChecked(true);
                    holder.owner.selectedItems.add(e_2.w0(optionData.get("label")));
                }
            } else {
                itemHolder.checkBox.setChecked(false);
                holder.owner.selectedItems.remove(e_2.w0(optionData.get("label")));
                if (holder.owner.selectedValue != null && holder.owner.selectedValue.equalsIgnoreCase(e_2.w0(optionData.get("label")))) {
                    holder.owner.selectedValue = null;
                }
            }
        } else {
            if (!holder.owner.selectedItems.contains(e_2.w0(optionData.get("label")))) {
                // Single-select clears the previous choice before adding, so at most one label
                // stays selected.
                holder.owner.selectedItems.clear();
                holder.owner.selectedItems.add(e_2.w0(optionData.get("label")));
                itemHolder.checkBox.setChecked(true);
            } else {
                holder.owner.selectedItems.clear();
                itemHolder.checkBox.setChecked(false);
                if (holder.owner.selectedValue != null && holder.owner.selectedValue.equalsIgnoreCase(e_2.w0(optionData.get("label")))) {
                    holder.owner.selectedValue = null;
                }
            }
            // Only single-select refreshes the whole list, because clearing may have unselected an
            // option drawn in another row.
            holder.owner.adapter.notifyDataSetChanged();
        }
        // Called in every branch, including the over-limit one where nothing changed; the callback
        // is also passed as its own second argument.
        holder.itemCallback.onSelectionChanged(holder.owner.selectedItems, holder.itemCallback);
    }
}
