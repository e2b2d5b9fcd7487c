/*
 * Listener for MultiSpinner selections that walks the selection flags and, for each index marked
 * true, converts that adapter item to a string.
 */
package app.tickets;

import java.util.Objects;

public final class ItemsSelectedLogger implements
		MultiSpinner.OnItemsSelectedListener
{
	public final MultiSpinner spinner;

	public ItemsSelectedLogger(TicketFieldViews instance, MultiSpinner spinner)
	{
		this.spinner = spinner;
	}

	@Override
	public final void onItemsSelected(boolean[] selected)
	{
		for (int i = 0; i < selected.length; i++)
		{
			if (selected[i])
			{
				Objects.toString(spinner.getAdapter().getItem(i)); //label
			}
		}
	}
}
