package com.ixvolix.escape.effects;

import com.ixvolix.escape.entity.FinishListener;

final class CloudListener
        implements FinishListener {
    private WorldView screen;

    CloudListener(WorldView screen) {
        this.screen = screen;
    }

    /**
     * Runs when the cloud tween ends: the spikes flash is turned off. Parallax resumes unless the
     * player state is 5 or a hit state (isAirborne).
     */
    @Override
    public final void onFinished() {
        this.screen.spikesRenderer.setState(FlashState.off);
        if (this.screen.game.uiState.player.state.state != 5 && !this.screen.game.uiState.player.state.isAirborne()) {
            this.screen.game.resumeParallax();
        }

    }
}
