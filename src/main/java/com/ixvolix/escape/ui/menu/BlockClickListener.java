package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.ixvolix.escape.records.RunRecord;
import com.ixvolix.escape.strings.LabelSet;

final class BlockClickListener extends ButtonClickListener implements PopupMenuListener {
	
	private ChallengeListGroup screen;
	private RunRecord challenge;
	private Actor blockButton;
	
	public BlockClickListener(ChallengeListGroup screen, RunRecord challenge, Actor blockButton) {
		super(screen);
		this.screen = screen;
		this.challenge = challenge;
		this.blockButton = blockButton;
	}

	@Override
	public final void onChoice(PopupMenuItem item) {
		// Only id 0 exists, the block entry built in clicked, so other ids do nothing.
		switch (item.getId()) {
			case 0:
				LabelSet labels = new LabelSet();
				labels.title = this.challenge.friendStats.id;
				labels.subtitle = this.challenge.stats.id;
				labels.description = this.challenge.stats.name;
				labels.imagePath = this.challenge.stats.avatar;
				this.screen.client.getState().block(labels, new BlockRequestCallback(this.screen, this.challenge));
				// BlockRequestCallback hides this overlay again on error.
				this.screen.emptyOverlay.show(false);
		}
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		// A single-item popup whose id 0 is matched in onChoice.
		PopupMenuItem item = new PopupMenuItem(this.screen.bundle.format("block", this.challenge.stats.name), 0);
		this.screen.game.showPopupMenu(this.blockButton, this, item);
	}
	
}
