/*
 * Opens a searchable dropdown dialog for a card message and sends the chosen items back into the
 * chat. The holder is shared state: selectedItems is the list being built, dropdownItems is the
 * full option list, and adapter is replaced by the one made here so the search and chip handlers
 * reach it. The adapter's DropdownCallback redraws the chip row whenever the selection changes.
 * The search box swaps the adapter's items for a filtered list. Submit sends the selection and
 * cancel discards it, and both clear selectedItems.
 */
package chat.ui;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.ui.customviews.FlowLayout;
import com.zoho.livechat.android.utils.e_2;

import java.util.ArrayList;
import java.util.Hashtable;

import json.JsonConverter;
import app.articles.ChatActionHandler;
import app.system.UiUtils;
import livechat.ui.TextColorUtils;
import app.chat.media.ChatThemeUtils;

public class DropdownDialogListener implements View.OnClickListener {
    public final CardMessageHolder owner;
    public final String value;

    public DropdownDialogListener(CardMessageHolder owner, String value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void onClick(View view) {
        // The selection restarts empty every time the dialog opens, so choices left over from an
        // earlier opening never carry over.
        owner.selectedItems.clear();
        AlertDialog.Builder builder = new AlertDialog.Builder((AppCompatActivity) view.getContext());
        LayoutInflater inflater = ((AppCompatActivity) view.getContext()).getLayoutInflater();

        View dialogView = inflater.inflate(R.layout.siq_dialog_dropdown, null);
        builder.setView(dialogView);


        RelativeLayout parent = dialogView.findViewById(R.id.siq_dialog_dropdown_parent);
        // The dialog body and the submit bar are both tinted with the theme's dialog background
        // colour through SRC_ATOP.
        parent.getBackground().setColorFilter(ChatThemeUtils.resolveThemeColor(parent.getContext(), R.attr.siq_dialog_backgroundcolor), PorterDuff.Mode.SRC_ATOP);
        final View separator = dialogView.findViewById(R.id.siq_dialog_dropdown_separatorview);
        final FlowLayout chipsLayout = dialogView.findViewById(R.id.siq_dropdown_flowlayout);
        final TextView submitView = dialogView.findViewById(R.id.siq_dialog_dropdown_submit);
        // The holder's title replaces the submit label only when it is non-empty; otherwise the
        // layout's own text stays.
        if(owner.title != null && owner.title.length() > 0) {
            submitView.setText(owner.title);
        }
        submitView.setTypeface(UiUtils.mediumFont);
        submitView.setTextColor(ChatThemeUtils.resolveThemeColor(submitView.getContext(), android.R.attr.textColorTertiary));

        TextView cancel = dialogView.findViewById(R.id.siq_dialog_dropdown_cancel);
        cancel.setTypeface(UiUtils.mediumFont);
        cancel.setTextColor(ChatThemeUtils.resolveThemeColor(cancel.getContext(), android.R.attr.textColorTertiary));

        EditText searchView = dialogView.findViewById(R.id.siq_dialog_dropdown_searchview);
        searchView.setTypeface(UiUtils.regularFont);
        RelativeLayout submitParent = dialogView.findViewById(R.id.siq_dialog_dropdown_submit_parent);
        submitParent.getBackground().setColorFilter(ChatThemeUtils.resolveThemeColor(submitParent.getContext(), R.attr.siq_dialog_backgroundcolor), PorterDuff.Mode.SRC_ATOP);

        final TextView emptyView = dialogView.findViewById(R.id.siq_dropdown_emptyview_text);
        emptyView.setVisibility(View.GONE);
        RecyclerView recyclerView = dialogView.findViewById(R.id.siq_dialog_dropdown_recyclerview);
        final AlertDialog alertDialog = builder.create();
        if (alertDialog.getWindow() != null) {
            // A transparent window background leaves only the layout's own tinted background
            // visible.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The value given to this listener starts out selected when it is non-empty, so the dialog
        // opens with one item already chosen.
        if(value != null && value.length() > 0 && !owner.selectedItems.contains(value)){
            owner.selectedItems.add(value);
        }
        // The callback receives the current selection and a next callback. It redraws the chip row
        // from scratch on every call, resetting it to the empty look of a visible separator,
        // hidden chips and tertiary submit text before adding chips.
        CardMessageHolder.DropdownAdapter adapter = owner.new DropdownAdapter(owner.dropdownItems, new CardMessageHolder.DropdownCallback() {
            @Override
            public void onSelectionChanged(final ArrayList<String> items, final CardMessageHolder.DropdownCallback next) {
                // The holder's selectedValue is added to the list only if it is non-empty and
                // missing. This branch draws one chip for it, tints submit with the accent colour
                // and then hands the grown list to next instead of running the loop below.
                String selectedItem = owner.selectedValue;
                chipsLayout.removeAllViews();
                separator.setVisibility(View.VISIBLE);
                chipsLayout.setVisibility(View.GONE);
                TextColorUtils.applyTextColor(submitView, android.R.attr.textColorTertiary);
                if(selectedItem != null && selectedItem.length() > 0 && !items.contains(selectedItem)){
                    items.add(selectedItem);
                    TextColorUtils.applyTextColor(submitView, com.applovin.sdk.R.attr.colorAccent);
                    final View view = LayoutInflater.from(owner.itemView.getContext()).inflate(R.layout.siq_dropdown_item_chipview, null);
                    FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    LinearLayout chipParent = view.findViewById(R.id.siq_dropdown_chipview_layout);
                    chipParent.setLayoutParams(layoutParam);

                    Drawable drawabale = ChatThemeUtils.createStrokedRoundShape(Color.TRANSPARENT, ChatThemeUtils.resolveThemeColor(chipParent.getContext(), R.attr.siq_dialog_backgroundcolor), UiUtils.dpToPx(20), UiUtils.dpToPx(1.5f), ChatThemeUtils.resolveThemeColor(chipParent.getContext(), R.attr.siq_dropdown_chipview_strokecolor));
                    chipParent.setBackground(drawabale);
                    final ImageView chipIcon = view.findViewById(R.id.siq_dropdown_chipview_icon);
                    chipIcon.setColorFilter(ChatThemeUtils.resolveThemeColor(chipIcon.getContext(), R.attr.siq_cancel_iconcolor));
                    final TextView chipText = view.findViewById(R.id.siq_dropdown_chipview_text);
                    TextColorUtils.applyTextColor(chipText, android.R.attr.textColorPrimary);
                    chipText.setTypeface(UiUtils.regularFont);
                    chipText.setText(selectedItem);
                    separator.setVisibility(View.INVISIBLE);
                    chipsLayout.setVisibility(View.VISIBLE);
                    chipsLayout.addView(view);
                    // Tapping this chip's close icon toggles its text in the list, removing it
                    // when present and adding it back otherwise, and refreshes the adapter. This
                    // branch does not redraw the chips.
                    chipIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            owner.adapter.notifyDataSetChanged();
                            if(!items.contains(e_2.w0(chipText.getText()))){
                                items.add(e_2.w0(chipText.getText()));
                            }else{
                                items.remove(e_2.w0(chipText.getText()));
                            }
                        }
                    });
                    ((CardMessageHolder.DropdownCallback) next).onSelectionChanged(items, next);
                    return;
                }
                // An empty list skips the loop, so the reset state stays: separator visible, chips
                // hidden, submit in the tertiary colour.
                for(int i = 0; i < items.size(); i++){
                    TextColorUtils.applyTextColor(submitView, com.applovin.sdk.R.attr.colorAccent);
                    final View view = LayoutInflater.from(owner.itemView.getContext()).inflate(R.layout.siq_dropdown_item_chipview, null);
                    FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    LinearLayout chipParent = view.findViewById(R.id.siq_dropdown_chipview_layout);
                    chipParent.setLayoutParams(layoutParam);

                    Drawable drawabale = ChatThemeUtils.createStrokedRoundShape(Color.TRANSPARENT, ChatThemeUtils.resolveThemeColor(chipParent.getContext(), R.attr.siq_dialog_backgroundcolor), UiUtils.dpToPx(20), UiUtils.dpToPx(1.5f), ChatThemeUtils.resolveThemeColor(chipParent.getContext(), R.attr.siq_dropdown_chipview_strokecolor));
                    chipParent.setBackground(drawabale);
                    final ImageView chipIcon = view.findViewById(R.id.siq_dropdown_chipview_icon);
                    chipIcon.setColorFilter(ChatThemeUtils.resolveThemeColor(chipIcon.getContext(), R.attr.siq_cancel_iconcolor));
                    final TextView chipText = view.findViewById(R.id.siq_dropdown_chipview_text);
                    TextColorUtils.applyTextColor(chipText, android.R.attr.textColorPrimary);
                    chipText.setTypeface(UiUtils.regularFont);
                    chipText.setText(items.get(i));
                    separator.setVisibility(View.INVISIBLE);
                    chipsLayout.setVisibility(View.VISIBLE);
                    chipsLayout.addView(view);
                    // Unlike the single-chip branch, this close icon also passes the changed list
                    // to next, so the chip row is rebuilt right after the toggle.
                    chipIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            owner.adapter.notifyDataSetChanged();
                            if(!items.contains(e_2.w0(chipText.getText()))){
                                items.add(e_2.w0(chipText.getText()));
                            }else{
                                items.remove(e_2.w0(chipText.getText()));
                            }
                            ((CardMessageHolder.DropdownCallback) next).onSelectionChanged(items, next);
                        }
                    });
                }
            }
        });
        // The new adapter is stored on the holder before use, because the chip and search handlers
        // reach it through owner.adapter rather than a local.
        owner.adapter = adapter;
        recyclerView.setAdapter(owner.adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Text that is blank after trimming restores the full list; anything else filters
                // dropdownItems. For example, a query matching nothing shows the empty view and
                // sets an empty list on the adapter. The empty view is only hidden again by a
                // query with results.
                if(sequence.toString().trim().length() > 0){
                    if(owner.filterItems(sequence, owner.dropdownItems).size() == 0){
                        emptyView.setVisibility(View.VISIBLE);
                    }else{
                        emptyView.setVisibility(View.GONE);
                    }
                    owner.adapter.items = owner.filterItems(sequence, owner.dropdownItems);
                    owner.adapter.notifyDataSetChanged();
                }else{
                    owner.adapter.items = owner.dropdownItems;
                    owner.adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sending needs a non-empty selection at least maxSelected long. For example, with
                // maxSelected 2, ["A"] shows the toast and ["A", "B"] sends "A, B". An empty
                // selection does nothing and keeps the dialog open.
                if(owner.selectedItems.size() > 0 && owner.selectedItems.size() >= owner.maxSelected){
                    alertDialog.dismiss();
                    Hashtable<String, String> payload = new Hashtable<String, String>();
                    payload.put("type", "drop-down");
                    // The payload carries the selection as a JSON array string, while the visible
                    // message is the items joined with ", ".
                    payload.put("value", JsonConverter.toJsonString(owner.selectedItems));
                    ((ChatActionHandler) owner.callback).sendWithConsent(TextUtils.join(", ", owner.selectedItems), payload);
                    owner.selectedItems.clear();
                }else if(owner.selectedItems.size() > 0){
                    Toast.makeText(owner.itemView.getContext(), "Min selection is required", Toast.LENGTH_SHORT).show();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling discards the selection so it cannot leak into the next opening.
                owner.selectedItems.clear();
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
        // The size is set after show() so the dialog's own layout does not replace it; the dialog
        // fills the screen minus 50dp in each direction.
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setLayout(UiUtils.getScreenWidth() - UiUtils.dpToPx(50), UiUtils.getScreenHeight() - UiUtils.dpToPx(50));
        }
    }
}
