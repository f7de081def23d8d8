/*
 * On each search edit, reloads the current tab forced but keeps the typed text, then shows the
 * clear button whenever the field holds any character, spaces included.
 */
package com.ixvolix.escape.ui.menu;

import com.ixvolix.escape.widgets.SearchField;
import com.ixvolix.escape.widgets.SearchListener;

final class SearchTextListener2 implements SearchListener
{
	private ChallengePanel2 screen;

	SearchTextListener2(ChallengePanel2 screen)
	{
		this.screen = screen;
	}
	
	@Override
	public final void onTextChanged(SearchField searchField)
	{
		searchField.getText().replace(" ", "").length();
		screen.selectTab(screen.getSelectedTab(), true, false);
		if (searchField.getText().length() == 0)
			screen.clearButton.setVisible(false); else 
				screen.clearButton.setVisible(true);
	}
	
}
