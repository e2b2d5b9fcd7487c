/*
 * Holds the views of a card message row that has a dropdown, together with the dropdown's
 * selection state, and supplies the RecyclerView adapter for its option list. Options are
 * Hashtables read through their "label" key. filterItems narrows them by case-insensitive
 * substring, and the adapter checks a row when its label text is in selectedItems. The adapter is
 * an inner class and reads selectedItems straight from the enclosing holder, so both share one
 * selection list.
 */
package chat.ui;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.ViewInflater;
import app.chat.media.ChatThemeUtils;
import app.listeners.ActionCallback;
import app.listeners.ChatActionListener;
import app.system.UiUtils;
import livechat.ui.TextColorUtils;

import com.pelteno.qr.scanner.R;
import com.zoho.livechat.android.utils.e_2;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.regex.Pattern;

public class CardMessageHolder extends MessageViewHolder {

	public ImageView cardImage;
	public TextView cardText;
	public LinearLayout typeDropdown;
	public ChatActionListener listener;
	public TextView dropdownEditText;
	public LinearLayout dropdownParent;
	public ArrayList<Hashtable> dropdownItems = new ArrayList<>();
	public ArrayList<String> selectedItems = new ArrayList<>();
	public DropdownAdapter adapter = null;
	public String title;
	public boolean filterable = true;
	public int selectedIndex = 0;
	public int maxSelected = 0;
	public String selectedValue = null;

	public ActionCallback callback;

	public CardMessageHolder(View itemView, boolean isOperatorMessage,ActionCallback callbackParam,ChatActionListener listenerParam) {
		super(itemView, isOperatorMessage);
		listener = listenerParam;
		callback = callbackParam;
		
		typeDropdown = (LinearLayout) itemView.findViewById(R.id.siq_chat_card_type_dropdown);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getMaxWidth(), RelativeLayout.LayoutParams.WRAP_CONTENT);
		typeDropdown.setLayoutParams(params);

		cardImage = (ImageView) itemView.findViewById(R.id.siq_chat_card_image);
		cardText = (TextView) itemView.findViewById(R.id.siq_chat_card_text);
		cardText.setTypeface(UiUtils.defaultTypeface);
		dropdownEditText = (TextView) itemView.findViewById(R.id.siq_chat_card_dropdown_edittext);
		dropdownEditText.setBackground(ChatThemeUtils.createStrokedRoundShape(0, ChatThemeUtils.resolveThemeColor(dropdownEditText.getContext(), R.attr.siq_chat_card_button_backgroundcolor), UiUtils.dpToPx(4), 0, 0));
		dropdownEditText.setTypeface(UiUtils.defaultTypeface);
		dropdownParent = (LinearLayout) itemView.findViewById(R.id.siq_chat_card_dropdown_parent);

		ImageView dropdownButton = itemView.findViewById(R.id.siq_chat_card_dropdown_button);
		// SRC_ATOP draws the theme colour only where the arrow icon is opaque.
		dropdownButton.setColorFilter(ChatThemeUtils.resolveThemeColor(dropdownButton.getContext(), R.attr.siq_dropdown_downarrow_iconcolor),PorterDuff.Mode.SRC_ATOP);
	}
	
	/**
	 * Keeps the items whose label contains the constraint anywhere, ignoring case, in their
	 * original order. Pattern.quote makes characters such as '.' or '(' match literally, so "a.b"
	 * matches "A.B" but not "axb". An empty constraint keeps every item. Each item must have a
	 * "label" entry, or toString throws NullPointerException.
	 */
	public ArrayList<Hashtable> filterItems(CharSequence constraint, ArrayList<Hashtable> items) {
		Hashtable hashtable =new Hashtable();
		ArrayList<Hashtable> filterList = new ArrayList<>();
	    for(int i = 0; i < items.size(); i++) {
	    	hashtable = (Hashtable) items.get(i);
	    	Pattern p = Pattern.compile(Pattern.quote(constraint.toString()), Pattern.CASE_INSENSITIVE);
	    	java.util.regex.Matcher m = p.matcher(hashtable.get("label").toString());
	    	if(m.find()) { 
	    		filterList.add(hashtable);
	    	}
	    }
	    return filterList;
	}
	
	/**
	 * onBindViewHolder calls this with the adapter's own itemCallback as both the receiver and the
	 * next argument, passing the holder's live selectedItems list.
	 */
	public interface DropdownCallback {
		void onSelectionChanged(ArrayList<String> items, DropdownCallback next);
	}
	
	/**
	 * As an inner class it reads the enclosing holder's selectedItems directly, so checked states
	 * follow changes to that list the next time rows are bound.
	 */
	public class DropdownAdapter extends RecyclerView.Adapter {
		
		public String tag;
		public final CardMessageHolder owner = CardMessageHolder.this;
		
		public ArrayList<Hashtable> items;
		public DropdownCallback itemCallback;
		
		public DropdownAdapter(ArrayList<Hashtable> data,DropdownCallback forallback) {
			items = data;
			itemCallback = forallback;
			tag = tag;
		}

	    @Override
	    public int getItemCount() {
	        // A null list shows as an empty dropdown instead of failing.
	        return items == null ? 0 : items.size();
	    }

	    @Override
	    public void onBindViewHolder(RecyclerView.ViewHolder itemHolder, int itemPosition) {
	    	DropdownItemHolder holder = (DropdownItemHolder) itemHolder;
	    	Hashtable item = items.get(itemPosition);
	    	
	    	holder.labelView.setText(e_2.w0(item.get("label")));
	    	
	    	// Selection is matched by label text, so rows that share a label are checked together.
	    	// A checked row needs itemCallback to be a DropdownCallback,
	    	// otherwise the cast throws.
	    	if(selectedItems.contains(e_2.w0(item.get("label")))) {
	    		// The selection callback fires every time a checked row is bound, including each
	    		// time it scrolls back into view, so a receiver has to tolerate repeated calls
	    		// with the same list.
	    		holder.checkBox.setChecked(true);
				((DropdownCallback)itemCallback).onSelectionChanged(selectedItems, itemCallback);
	    	} else {
		    	holder.checkBox.setChecked(false);
	    	}
	    	
	    	// Row and checkbox each get a fresh listener built from this adapter, the item and the
	    	// holder on every bind, because a recycled row may now show a different item.
	    	holder.itemParent.setOnClickListener(new OptionClickListener(this, item, holder));
	    	holder.checkBox.setOnClickListener(new SelectOptionClickListener(this, item, holder));
	    }

	    @Override
	    @NonNull
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
	        View itemView = ViewInflater.inflate(parent, R.layout.siq_item_dropdown, parent, false);

	        return new DropdownItemHolder(itemView);
	    }

	    public class DropdownItemHolder extends RecyclerView.ViewHolder {
	    	
	        public TextView labelView;
	        public AppCompatCheckBox checkBox;
	        public RelativeLayout itemParent;
	        
	        public DropdownItemHolder(View itemView) {
	            super(itemView);

		        itemParent = itemView.findViewById(R.id.siq_dropdown_item_parent);
	            checkBox = itemView.findViewById(R.id.siq_dropdown_checkbox);
	            labelView = itemView.findViewById(R.id.siq_dropdown_label_name);
	            labelView.setTypeface(UiUtils.defaultTypeface);

	            TextColorUtils.applyTextColor(labelView, R.attr.siq_forms_phone_code_list_text_color);
	        }
	    }
	}
	
}
