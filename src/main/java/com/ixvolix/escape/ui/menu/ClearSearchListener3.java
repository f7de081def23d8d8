/*
 * Clear-button click: after CloseListener's hook it empties the search field and hides the clear
 * button itself.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ClearSearchListener3 extends CloseListener {

	private BlockListPanel game2;

	ClearSearchListener3(BlockListPanel distanceListPanel) {
		super(distanceListPanel);
		this.game2 = distanceListPanel;
	}

	@Override
	public final void clicked(InputEvent e, float x, float y) {
		super.clicked(e, x, y);
		game2.searchField.setText("");
		game2.clearButton.setVisible(false);
	}
}
