/*
 * Reacts to each change of the search text by re-running the current tab's query, forced and with
 * the typed text kept as the filter. It then shows the clear button whenever the field holds any
 * characters.
 */
package com.ixvolix.escape.ui.menu;

import com.ixvolix.escape.widgets.SearchField;
import com.ixvolix.escape.widgets.SearchListener;

final class SearchTextListener implements SearchListener
{
    private ChallengePanel screen;

    SearchTextListener(ChallengePanel screen)
    {
        this.screen = screen;
    }

    @Override
    public final void onTextChanged(SearchField searchField)
    {
        searchField.getText().replace(" ", "").length();

        screen.selectTab(screen.getTabIndex(), true, false);

        // Here the raw length is checked, so text made only of spaces still shows the clear
        // button, although populateRows treats it as no search.
        if (searchField.getText().length() == 0)
        {
            screen.clearSearchButton.setVisible(false);
        }
        else
        {
            screen.clearSearchButton.setVisible(true);
        }
    }
}
