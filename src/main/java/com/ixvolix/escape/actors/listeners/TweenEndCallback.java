package com.ixvolix.escape.actors.listeners;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.ixvolix.escape.entity.hazard.GameState;

final class TweenEndCallback implements TweenCallback {

	private RunHud owner;
	private boolean cancelled;

	private TweenEndCallback(final RunHud owner) {
		this.owner = owner;
		this.cancelled = false;
	}

	TweenEndCallback(final RunHud owner, final byte thrown) {
		this(owner);
	}

	/**
	 * Once cancelled, later tween events are ignored, and nothing here re-arms it.
	 */
	public final void cancel() {
		cancelled = true;
	}

	@Override
	public final void onEvent (final int type, final BaseTween<?> source) {
		if (!cancelled) {
			owner.screenListener.onMusicChanged(owner.previewActive);
			owner.hudPanel.show(false);
			owner.getSettings().setLoading(true);
			owner.game.game.resumeSounds();

			// When no run is starting, the state saved before pausing is restored, or running_normally if
			// none was saved. It is then cleared so it is used only once.
			if (!owner.previewActive) {
				owner.game.game.uiState.setState((owner.previousState == null) ? GameState.running_normally : owner.previousState);
				owner.previousState = null;
			}

			// The run-start flag is reset on every accepted event.
			owner.previewActive = false;
		}
	}
}
