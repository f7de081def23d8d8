/*
 * Loader callback that clears and reloads the panel's avatars, but only while the pager's current
 * index equals the panel's requiredState.
 */
package com.ixvolix.escape.ui.menu;

import com.ixvolix.escape.data.Callback;

final class RefreshOnStateListener implements Callback {

	private BlockListPanel distanceListPanel;

	RefreshOnStateListener(BlockListPanel distanceListPanel) {
		this.distanceListPanel = distanceListPanel;
	}
	@Override
	public final void execute() {
		if (this.distanceListPanel.state.getCurrentIndex() == this.distanceListPanel.requiredState) {
			this.distanceListPanel.clearAvatars();
		}
	}

}
