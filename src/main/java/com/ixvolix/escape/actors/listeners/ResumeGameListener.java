package com.ixvolix.escape.actors.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.ixvolix.escape.entity.hazard.GameState;

final class ResumeGameListener extends BaseButtonListener {
    private RunHud owner;

    ResumeGameListener(RunHud gameScreen) {
        super(gameScreen, (byte) 0);
        this.owner = gameScreen;
    }

    @Override
    public final void clicked(InputEvent inputEvent, float x, float y) {
        super.clicked(inputEvent, x, y);
        this.owner.getSettings().setLoading(false);
        // The current session state is saved before it is replaced with paused.
        this.owner.previousState = this.owner.game.game.uiState.state;
        this.owner.game.game.uiState.setState(GameState.paused);
        // The state is set to paused and the world redraws once.
        this.owner.game.pendingRedraw = true;
        this.owner.hudPanel.show(false);
        // The tutorial gets its finish callback before it is shown with the UI tween manager.
        this.owner.tutorial.setListener(this.owner.hudListener);
        this.owner.tutorial.show(false, this.owner.game.game.uiTweens);
        this.owner.resetAds();
    }
}
