package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.ixvolix.escape.strings.LabelSet;

final class BlockUserListener extends CloseListener {

	private BlockListPanel game2;
	private LabelSet imageName2;

	public BlockUserListener(BlockListPanel distanceListPanel, LabelSet find) {
		super(distanceListPanel);
		this.game2 = distanceListPanel;
		this.imageName2 = find;
	}

	/**
	 * CloseListener runs the click hook first. Then the footer is shown and a "Block" request is sent
	 * with the row's buttonLabel; UnblockCallback receives that row's LabelSet.
	 */
	@Override
	public final void clicked(InputEvent e, float x, float y) {
		super.clicked(e, x, y);
		this.game2.listFooter.show(false);
		game2.service.getState().postAction("Block",
				new UnblockCallback(game2,
						null, imageName2),
				imageName2.buttonLabel);
	}
}
