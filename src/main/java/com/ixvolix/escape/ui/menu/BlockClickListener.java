/*
 * Offers a popup with a single "block" entry for one challenge's player. The click anchors the
 * popup at the block button and passes this object as the item listener, so the choice comes back
 * to onItemSelected. That method fills a label set from the challenge's stats and asks the client
 * state to show the challenge with a BlockRequestCallback.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.ixvolix.escape.records.RunRecord;
import com.ixvolix.escape.strings.LabelSet;

final class BlockClickListener extends ButtonClickListener implements MenuItemListener {
	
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
	public final void onItemSelected(TabEntry item) {
		// Only the entry built in clicked, with count 0, does anything; any other count is
		// ignored.
		switch (item.getCount()) {
			case 0:
				LabelSet labels = new LabelSet();
				labels.title = this.challenge.friendStats.id;
				labels.subtitle = this.challenge.stats.id;
				labels.description = this.challenge.stats.name;
				// The blockee's last name, which RunRecord entries keep in level.
				labels.imagePath = this.challenge.stats.level;
				this.screen.client.getState().showChallenge(labels, new BlockRequestCallback(this.screen, this.challenge));
				// The overlay is shown once the request has been issued; BlockRequestCallback
				// hides it again on error.
				this.screen.emptyOverlay.show(false);
		}
	}
	
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		super.clicked(event, x, y);
		TabEntry item = new TabEntry(this.screen.bundle.format("block", this.challenge.stats.name), 0);
		this.screen.game.showPopup(this.blockButton, this, item);
	}
	
}
