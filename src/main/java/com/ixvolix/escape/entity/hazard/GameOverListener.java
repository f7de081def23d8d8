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

		owner.game.session.refresh();

		// A missing last result plays the post-death track, the same as any outcome other than
		// won.
		if (owner.game.progress.lastResult != null && owner.game.progress.lastResult.outcome.equals(Outcome.won)) {
			owner.audio.playMusic(MusicTrack.win_music, false, false);
		} else {
			owner.audio.playMusic(MusicTrack.post_dead, false, false);
		}
	}
}
