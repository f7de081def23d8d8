package com.ixvolix.escape.widgets;

/**
 * Told each time the text of a SearchField changes.
 */
public interface SearchListener {
	void onTextChanged(SearchField field);
}
