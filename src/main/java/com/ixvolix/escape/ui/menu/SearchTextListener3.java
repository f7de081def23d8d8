/*
 * Search-field listener: each text change reopens the list with open(false), which keeps the typed
 * text as the query.
 */
package com.ixvolix.escape.ui.menu;

import com.ixvolix.escape.widgets.SearchField;
import com.ixvolix.escape.widgets.SearchListener;

final class SearchTextListener3 implements
		SearchListener {

	private BlockListPanel game;

	SearchTextListener3(BlockListPanel distanceListPanel) {
		this.game = distanceListPanel;
	}

	@Override
	public final void onTextChanged(SearchField field) {
		String text = field.getText();
		text = text.replace(" ",
				"");
		int length = text.length();
		game.open(false);
		// The clear button shows for any non-empty raw text, spaces included.
		if (field.getText().length() == 0)
		{
			game.clearButton.setVisible(false);
		}
		else
		{
			game.clearButton.setVisible(true);
		}
	}
}
