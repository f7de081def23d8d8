package com.ixvolix.escape.entity.hazard;

import com.ixvolix.escape.audio.MusicTrack;
import com.ixvolix.escape.entity.actor.PlayerListener;
import com.ixvolix.escape.records.Outcome;

final class GameOverListener implements PlayerListener {
	private SkyLevel owner;

	GameOverListener(SkyLevel owner) {
		this.owner = owner;
	}

	@Override
	public void onFinished() {
		// detach the listener
		owner.player.setListener(null);
		// The run is over: the world stops stepping.
		owner.setState(GameState.over);

		owner.game.levelController.saveStats();

		// A missing run record plays the post-death track, the same as any outcome other than
		// won.
		if (owner.game.levelScreen.level != null && owner.game.levelScreen.level.outcome.equals(Outcome.won)) {
			owner.game.soundPlayer.playMusic(MusicTrack.win_music, false, false);
		} else {
			owner.game.soundPlayer.playMusic(MusicTrack.post_dead, false, false);
		}
	}
}
