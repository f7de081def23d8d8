package com.ixvolix.escape.effects;

import com.ixvolix.escape.entity.FinishListener;

final class CloudListener
        implements FinishListener {
    private GameScreen screen;

    CloudListener(GameScreen screen) {
        this.screen = screen;
    }

    /**
     * Runs when the cloud tween ends: the spikes flash is turned off. Parallax resumes unless the
     * player state index is 5 or the player can jump.
     */
    @Override
    public final void onFinished() {
        this.screen.spikesRenderer.setState(FlashState.off);
        if (this.screen.game.uiState.player.state.index != 5 && !this.screen.game.uiState.player.state.canJump()) {
            this.screen.game.resumeParallax();
        }

    }
}
