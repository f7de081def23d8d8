package com.ixvolix.escape.actors.listeners;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ixvolix.escape.data.Callback;
import com.ixvolix.escape.data.HostWrapper;
import com.ixvolix.escape.entity.Stats;
import com.ixvolix.escape.menu2.ConfirmDialog;
import com.ixvolix.escape.records.RunRecord;
import com.ixvolix.escape.records.Scope;
import com.ixvolix.escape.ui.menu.MenuCallback;
import com.ixvolix.escape.ui.menu.MenuItem;
import com.ixvolix.escape.ui.menu.MenuParam;
import com.ixvolix.escape.ui.menu.MenuUI;

/**
 * Menu callback bound to one GameScreen. Most hooks forward to that screen's panels, HUD or
 * settings; onAction, onResult and onVisibility do nothing.
 */
final class OverlayCallback implements MenuCallback {
    final GameScreen screen;

    OverlayCallback(GameScreen gameScreen) {
        this.screen = gameScreen;
    }

    @Override
    public final void closeDialog() {
        screen.playClickSound();
    }

    @Override
    public final void onAction(Actor actor, MenuItem menuItem, MenuParam... parameters) {
    }

    @Override
    public final void onResult(RunRecord record) {
    }

    @Override
    public final void submitScore(String playerName, Scope scope) {
        // Score, best score and time are copied into a fresh Stats, so the results panel gets its
        // own object rather than the session's stats object.
        Stats stats = new Stats();
        stats.score = this.screen.game.target.session.stats.getScore();
        stats.bestScore = this.screen.game.target.session.stats.getBestScore();
        stats.time = this.screen.game.target.session.stats.getTime();
        this.screen.keyPadPanel.show(false);
        this.screen.keyPadPanel.showResults(playerName, scope, stats);
    }

    @Override
    public final void showMessageDialog(String title, String message, String buttonText, ClickListener buttonClickListener, Callback callback) {
        // Only one message dialog exists at a time. One still attached to the stage is removed
        // before the field is replaced.
        if (this.screen.dialog != null && this.screen.dialog.hasParent()) {
            this.screen.dialog.remove();
        }
        this.screen.dialog = new ConfirmDialog(title, message, buttonText, this.screen.game.renderer, this.screen.fontLarge);
        // The dialog takes 65% by 35% of the stage, e.g. 832x252 on a 1280x720 stage. Align 1
        // centres it on the stage midpoint.
        this.screen.dialog.setSize(this.screen.stage.getWidth() * 0.65f, this.screen.stage.getHeight() * 0.35f);
        this.screen.dialog.setPosition(this.screen.stage.getWidth() * 0.5f, this.screen.stage.getHeight() * 0.5f, 1);
        this.screen.stage.addActor(this.screen.dialog);
        // The dialog is put into its hidden state before its listeners are set and show is called.
        this.screen.dialog.hide(true);
        this.screen.dialog.setPositiveListener(buttonClickListener);
        // The negative button hides this dialog, then runs the callback if there is one.
        this.screen.dialog.setNegativeListener(new DialogCloseListener(this, this.screen, callback));
        this.screen.dialog.show(false);
    }

    @Override
    public final void hideOverlay(boolean animated) {
        this.screen.hideHud();
    }

    @Override
    public final MenuUI getInfo() {
        // Always null, so callers must cope with no MenuUI.
        return null;
    }

    @Override
    public final void showOverlay(boolean animated) {
        this.screen.showHud();
    }

    @Override
    public final HostWrapper getMenu() {
        return this.screen.getSettings();
    }

    @Override
    public final void showSessionExpired() {
        this.screen.getSettings().showMessage(this.screen.getStrings().get("fb_session_exp_2"));
    }

    @Override
    public final void hideDialog(boolean instant) {
        // Always calls hide(false), whatever instant is. It reads screen.dialog without a null
        // check.
        this.screen.dialog.hide(false);
    }

    @Override
    public final void onVisibility(boolean visible) {
    }

    @Override
    public final void markPending() {
        // Re-enables touch. ConditionalDismissListener acts only while canTouch is true.
        this.screen.canTouch = true;
    }
}
