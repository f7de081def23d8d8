/*
 * Reacts to every search edit by forcing a reload of the current tab with the new text kept, and
 * shows the clear button while the field is non-empty.
 */
package com.ixvolix.escape.ui.menu;

import com.ixvolix.escape.widgets.SearchField;
import com.ixvolix.escape.widgets.SearchListener;

final class SearchTextListener4 implements SearchListener
{
	private ChallengeListGroup owner;

	SearchTextListener4(ChallengeListGroup owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public final void onTextChanged(SearchField field)
	{
		String trimmed = field.getText().replace(" ", "");
		this.owner.selectTab(this.owner.getTabIndex(), true, false);

		// Length counts spaces, so "  " shows the clear button even though updateListState treats
		// it as no search.
		if (field.getText().length() == 0)
		{
			this.owner.clearButton.setVisible(false);
		}
		else
		{
			this.owner.clearButton.setVisible(true);
		}
	}
}
