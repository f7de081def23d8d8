/*
 * Refreshes, closes the secondary dialog through menuUi.menu, then runs the optional callback.
 * With a null callback, a click only closes the dialog.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.ixvolix.escape.data.Callback;

final class MenuPopupListener extends MenuButtonListener {

	private MenuUiAccessor menuUi;
	private final Callback callback;

	MenuPopupListener(MenuUiAccessor menuUi, MenuUI menu, Callback callback) {
		super(menu);
		this.menuUi = menuUi;
		this.callback = callback;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		menuUi.menu.secondaryDialog.hide(false);
		if (callback != null) {
			callback.execute();
		}
	}
}
