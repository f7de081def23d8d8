package com.ixvolix.escape.actors.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

final class ResumeClickListener extends BaseButtonListener {

	private RunHud owner;

	ResumeClickListener(final RunHud owner) {
		super(owner, (byte) 0);

		this.owner = owner;
	}

	@Override
	public final void clicked (final InputEvent event, final float x, final float y) {
		// Base handling runs first. Then the bottom panels shrink, ads reset and the result
		// panel closes, in that order.
		super.clicked(event, x, y);
		owner.resizeBottomPanels(false);
		owner.resetAds();
		owner.resultPanel.hide(false);
	}
}
