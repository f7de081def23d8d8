/*
 * Callback whose execute has the owning SkyLevel's game play the chain slam.
 */
package com.ixvolix.escape.entity.hazard;

import com.ixvolix.escape.data.Callback;

final class ChainListener implements Callback {
	private SkyLevel owner;

	ChainListener(SkyLevel owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		owner.game.playEvilChainSlam();
	}
}
