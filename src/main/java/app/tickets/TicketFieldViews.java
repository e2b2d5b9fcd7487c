/*
 * Static factories for ticket form widgets. One inflates a pick-list row and configures its
 * labelled spinner, error text and mandatory tag. The other builds a small caption TextView. In
 * both, a mandatory field gets the caller's label colour.
 */
package app.tickets;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.pelteno.qr.scanner.R;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;
import com.zoho.desk.asap.common.utils.DeskLabelTextSpinner;

import java.util.List;

public final class TicketFieldViews
{
	public static TicketFieldViews instance;

	public static LinearLayout createPicklistField(Activity activity, List<String> itemsArray,
			boolean isDisabled, boolean isMandatory,
			String labelName,
			int labelColor,
			boolean sort) {

		LinearLayout listViewFieldLayout = (LinearLayout) activity.getLayoutInflater()
				.inflate(R.layout.layout_ticket_field_pick_list, null);
		
		// The same dimension is used as top and bottom padding; left and right padding are set to
		// zero.
		int topBottomPadding = (int) activity.getResources().getDimension(R.dimen.desk_ticket_field_margin);
		DeskLabelTextSpinner picklistCFSpinner = (DeskLabelTextSpinner) listViewFieldLayout.findViewById(R.id.picklist_spinner);

		// The label colour is applied only to mandatory fields; optional ones keep the spinner's
		// own label colour.
		if(isMandatory) {
			picklistCFSpinner.setLabelColor(labelColor);
		} 
		picklistCFSpinner.setPadding(0, topBottomPadding, 0, topBottomPadding);
		picklistCFSpinner.setLabelText(labelName);

		picklistCFSpinner.setItemsArray(itemsArray, sort);	

		if(isDisabled) {
			// Only the inner spinner is disabled, so the label and layout stay as they are.
			picklistCFSpinner.getSpinner().setEnabled(false);
		}

		TextView error = (TextView) listViewFieldLayout.findViewById(R.id.picklist_error);
		// The localised message has the field's label filled in; this method sets its text but not
		// its visibility.
		error.setText(DeskCommonUtil.getInstance().getLocalisedString(activity,R.string.DeskPortal_Errormsg_custom_filed_empty,labelName));
		
		// Stores the mandatory flag on the returned row under this id key, so it can be read back
		// from the view later.
		listViewFieldLayout.setTag(R.id.ticket_field_is_mandatory, isMandatory);

		return listViewFieldLayout;

	}


	public static TextView createTextView(Activity activity, String text, boolean isMandatory, int labelColor) {
		TextView textView = new TextView(activity);
		textView.setText(text);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		textView.setTextDirection(View.TEXT_DIRECTION_LOCALE);
		TextViewCompat.setTextAppearance(textView,R.style.MultiSpinnerTextTheme);
		// The colour is set after the text appearance, so for mandatory fields it overrides any
		// colour the style sets.
		if(isMandatory) {
			textView.setTextColor(labelColor); 
		} 
		return textView;
	}

	
}
