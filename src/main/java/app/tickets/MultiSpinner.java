package app.tickets;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.View;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.adcolony.sdk.j1_2;
import com.applovin.sdk.R;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;

/**
 * A special Spinner that allows more than one 
 * item to be selected. Selected items are 
 * displayed in the spinner separated by commas.
 * 
 */
public final class MultiSpinner extends TextView implements
		DialogInterface.OnMultiChoiceClickListener
{
	public String title;
	public String defaultText;
	public String allText;

	public SpinnerAdapter adapter;
	/**
	 * Both arrays are sized to adapter.getCount(), and index i is adapter item i. savedSelected
	 * holds the state from when the dialog opened, so Cancel can restore it.
	 */
	public boolean[] savedSelected, selected;

	public static final int DEFAULT_INDEX = 0;

  public interface OnItemsSelectedListener
  {
    public void onItemsSelected(boolean[] selected);
  }

	public OnItemsSelectedListener itemsSelectedListener;

  public Activity activity;

	// Observer to update our "selecteds" booleans when the content of the
	// adapter changes.
	public DataSetObserver adapterObserver = new DataSetObserver()
	{
		public @Override void onChanged()
		{
			// Update "saved" and "selected" to be the same size as the new
			// adapter...
			savedSelected = new boolean[adapter.getCount()];
			selected = new boolean[adapter.getCount()];

			// ...and make sure none are selected.
			for (int i = 0; i < selected.length; i++)
			{
				savedSelected[i] = false; // redundant, but more explicit
				selected[i] = false;
			}
		}
	};

	public OnClickListener openDialogListener = new OnClickListener()
	{
		public @Override void onClick(View v)
		{
            TypedValue typedValue = new TypedValue();
            TypedArray arr = getContext().obtainStyledAttributes(typedValue.data, new int[]{ android.R.attr.windowBackground });
            int backgroundColor = arr.getColor(0, Color.TRANSPARENT);
            arr.recycle();
            int red = Color.red(backgroundColor);
            int green = Color.green(backgroundColor);
            int blue = Color.blue(backgroundColor);

			AlertDialog.Builder builder = DeskCommonUtil.getAlertDialog(MultiSpinner.this.getContext());
			builder.setTitle(title);
			
			final int count = adapter.getCount();
			String[] items = new String[count];

			for (int i = 0; i < count; i++)
			{
				// Labels come from toString() of each item in adapter order, so the dialog's index
				// maps straight to selected[which].
				items[i] = adapter.getItem(i).toString();
			}

			// Snapshot taken before the dialog shows, because checkbox clicks write into selected
			// right away through onClick below.
			for (int i = 0; i < selected.length; i++)
			{
				savedSelected[i] = selected[i];
			}

			// The dialog starts with the current selected values as its checked states.
			builder.setMultiChoiceItems(items, selected, MultiSpinner.this);

			builder.setNegativeButton(android.R.string.cancel,
					new DialogInterface.OnClickListener()
					{
						public void onClick(
								DialogInterface dialog,
								int which)
						{
							// Set "selected" back to the saved
							// values.
							for (int i = 0; i < selected.length; i++)
							{
								// Cancel undoes every checkbox change made while the dialog was
								// open.
								selected[i] = savedSelected[i];
							}

							dialog.dismiss();
						}
					});
			
			
			builder.setPositiveButton(android.R.string.ok,
					new DialogInterface.OnClickListener()
					{
						public void onClick(
								DialogInterface dialog,
								int which)
						{
							// Text is refreshed before the listener is called, so the shown text
							// already matches. itemsSelectedListener has to be set by now.
							updateText();

							itemsSelectedListener
									.onItemsSelected(selected);

							dialog.dismiss();
						}
					});

			builder.show();
		}
	};

	/**
	 * Constructor used when instantiating Views programmatically.
	 * @param context
	 * @param title the dialog's title that will be displayed in the dialog
	 *
	 */
	public MultiSpinner(Context context, String title)
	{
		// Visually mimic the spinner style.
		super(context, null, R.attr.spinnerStyle);

		this.title = title;
		// context must be an Activity; the cast throws ClassCastException otherwise.
		this.activity = (Activity) context;
	}

	/**
	 * Update the Spinner's text (depends on the selected item(s)).
	 */
	public final void updateText()
	{			
		StringBuffer spinnerText = new StringBuffer();
		boolean noneSelected = true;

		// Loops to adapter.getCount(), so selected must be at least that long; setAdapter and the
		// observer keep the two equal.
		for (int i = 0; i < adapter.getCount(); i++)
		{
			if (selected[i])
			{
				spinnerText.append(adapter.getItem(i).toString());
				spinnerText.append(", ");
				noneSelected = false;
			}
		}

		String displayText;

		if (!noneSelected)
		{
			// At least one item is selected; use "allText" if it is set,
			// otherwise the joined item labels.
			if (allText != null && allText.length() > 0)
			{
				displayText = allText;
			}
			else
			{
				displayText = spinnerText.toString();
				// Every selected label is followed by ", ". For example, A and B selected give "A,
				// B, " (6 chars).
				if (displayText.length() > 2)
				{
					displayText = j1_2.a(displayText, 2, 0);
				}
			}
		}
		else
		{
			// No item is selected, so display the default text.
			displayText = defaultText;
		}

		// Finally, display the computed text.
		setText(displayText);
	}

	/**
	 * Set the adapter used to get the list of values that will be
	 * presented to the user.
	 * 
	 * @param newAdapter The adapter with which a list of values and
	 * displays a dialog to select the selections. 
	 * @param itemsSelectedListener The listener to be notified when items
	 * are selected.
	 * 
	 */
	public final void setAdapter(SpinnerAdapter newAdapter,
			OnItemsSelectedListener itemsSelectedListener)
	{
		final SpinnerAdapter prevAdapter = adapter;
		// The click listener is removed first and restored only for a non-null adapter, so with a
		// null adapter the dialog cannot be opened.
		setOnClickListener(null);

		adapter = newAdapter;
		this.itemsSelectedListener = itemsSelectedListener;

		if (prevAdapter != null)
		{
			// Unregistering keeps the old adapter from resetting this view's selections.
			prevAdapter.unregisterDataSetObserver(adapterObserver);
		}

		if (adapter != null)
		{
			adapter.registerDataSetObserver(adapterObserver);

			// Update "saved" and "selected" to be the same size as the
			// new adapter...
			savedSelected = new boolean[adapter.getCount()];
			selected = new boolean[adapter.getCount()];

			// ...and make sure none are selected.
			for (int i = 0; i < selected.length; i++)
			{
				savedSelected[i] = false; // redundant, but more explicit
				selected[i] = false;
			}

			setOnClickListener(openDialogListener);

		}

		TypedValue typedValue = new TypedValue();
		TypedArray arr = getContext().obtainStyledAttributes(typedValue.data,
				new int[]
				{ android.R.attr.textColorHint });
		int textColor = arr.getColor(0, Color.TRANSPARENT);
		arr.recycle();
		// Tints the background with the theme's textColorHint, or transparent if the attribute is
		// missing.
		this.getBackground().setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);

		// Starts with allText, not defaultText; updateText only runs after OK or setSelected.
		setText(allText);
	}

	/**
	 * Get the adapter that is used to create the dialog.
	 * 
	 * @return The adapter being used to create the dialog.
	 * 
	 */
	public final SpinnerAdapter getAdapter()
	{
		return adapter;
	}

	/**
	 * Get the text that is displayed when items are selected.
	 * Empty by default.
	 * 
	 * @return The text to be displayed as "all" values selected.
	 * 
	 */
	public final String getAllText()
	{
		return allText;
	}

	/**
	 * Getter for default text; the default text is the text to be 
	 * used if all the items in the spinner are deselected. 
	 * @return The text that will be used to set the text of the MultiSpinner in case all the items are deselected.
	 */
	public final String getDefaultText()
	{
		return defaultText;
	}

	/**
	 * Get the indices of the selected items.
	 * 
	 * @return The boolean array representing the selections.
	 * 
	 */
	public final boolean[] getSelected()
	{
		return selected;
	}

	/**
	 * Set the text that is displayed when items are selected.
	 * Empty by default.
	 * 
	 * @param allText The text to be displayed as "all" values selected.
	 * @see #getAllText()
	 */
	public final void setAllText(String allText)
	{
		this.allText = allText;
	}

	/**
	 * Setter for default text; the default text is the text to be used if
	 * all the items in the spinner are deselected.
	 * @param defaultText The text that will be used to set the text of the MultiSpinner in case all the items are deselected.
	 */
	public final void setDefaultText(String defaultText)
	{
		this.defaultText = defaultText;
	}

	/**
	 * Set the listener to be notified when items are selected.
	 * 
	 * @param itemsSelectedListener Listener to be notified when an item is
	 * selected.
	 * 
	 */
	public final void setOnItemsSelectedListener(
			OnItemsSelectedListener itemsSelectedListener)
	{
		this.itemsSelectedListener = itemsSelectedListener;
	}

	/**
	 * Set the selected indices.
	 * @param selected The boolean array to be set as the spinner selections.
	 * @see #getSelected()
	 */
	public final void setSelected(boolean[] selected)
	{
		// If the given array does not have the same size as the array
		// returned by getSelected(), then do nothing.
		if (this.selected.length != selected.length) return;
		
		// The caller's array is kept by reference, so later dialog clicks also change it.
		this.selected = selected;
		updateText();
	}

	/**
	 * Public implementation of 
	 * {@link android.content.DialogInterface.OnMultiChoiceClickListener OnMultiChoiceClickListener} 
	 * interface; records the checked state of an item in the dialog.
	 * @param dialog Implementation of {@link android.content.DialogInterface DialogInterface}
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which, boolean isChecked)
	{
		// which is the item's position in the dialog list, which follows the adapter order used to
		// build it.
		selected[which] = isChecked;
	}

}
