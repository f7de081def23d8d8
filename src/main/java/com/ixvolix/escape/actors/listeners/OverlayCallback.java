/*
 * Adapts the menu host interface to a single RunHud. The dialog hooks build and tear down that
 * screen's secondaryDialog, and the loading hooks toggle its HUD. onActorHidden re-arms the
 * canTouch flag, which ConditionalDismissListener clears after one accepted click. Apart from the
 * screen reference, the class keeps no state of its own, so each hook acts directly on the
 * screen's fields.
 */
package com.ixvolix.escape.actors.listeners;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.ixvolix.escape.data.Callback;
import com.ixvolix.escape.data.HostWrapper;
import com.ixvolix.escape.entity.Stats;
import com.ixvolix.escape.menu2.ConfirmDialog;
import com.ixvolix.escape.records.RunRecord;
import com.ixvolix.escape.records.Scope;
import com.badlogic.gdx.Gdx;
import com.ixvolix.escape.ui.menu.MenuItemListener;
import com.ixvolix.escape.ui.menu.TabEntry;
import com.ixvolix.escape.ui.menu.MenuUI;

/**
 * Menu callback bound to one RunHud. Most hooks forward to that screen's panels, HUD or
 * settings; showPopup, showRecord, setMenuVisible and resetProgress do nothing.
 */
final class OverlayCallback implements com.ixvolix.escape.ui.menu.MenuHost {
    final RunHud screen;

    OverlayCallback(RunHud gameScreen) {
        this.screen = gameScreen;
    }

    /**
     * Only the click sound plays; no menu content is rebuilt here.
     */
    @Override
    public final void refreshMenu() {
        screen.playClickSound();
    }

    @Override
    public final void showPopup(Actor actor, MenuItemListener listener, TabEntry... items) {
    }

    @Override
    public final void showRecord(RunRecord record) {
    }

    @Override
    public final void showScope(String playerName, Scope scope) {
        // Score, cubes and spheres go into a fresh Stats as score, best score and time, the fields
        // the challenge screen reads them from.
        Stats stats = new Stats();
        stats.score = this.screen.game.game.uiState.tracker.getScore();
        stats.bestScore = this.screen.game.game.uiState.tracker.getCubeCount();
        stats.time = this.screen.game.game.uiState.tracker.getSphereCount();
        this.screen.levelPanel.show(false);
        this.screen.levelPanel.sendChallenge(playerName, scope, stats);
    }

    @Override
    public final void showDialog(String message, String yes, String no, ClickListener buttonClickListener, Callback callback) {
        // Any earlier dialog still attached to the stage is detached so that only one secondary
        // dialog stays on screen. A dialog that is null or already detached is simply replaced.
        if (this.screen.secondaryDialog != null && this.screen.secondaryDialog.hasParent()) {
            this.screen.secondaryDialog.remove();
        }
        this.screen.secondaryDialog = new ConfirmDialog(message, yes, no, this.screen.game.shapeRenderer, this.screen.fontLarge);
        // The dialog is sized to 65% by 35% of the stage and centred by align 1. On an 800x480
        // stage that gives 520x168 centred at (400, 240).
        this.screen.secondaryDialog.setSize(this.screen.stage.getWidth() * 0.65f, this.screen.stage.getHeight() * 0.35f);
        this.screen.secondaryDialog.setPosition(this.screen.stage.getWidth() * 0.5f, this.screen.stage.getHeight() * 0.5f, 1);
        this.screen.stage.addActor(this.screen.secondaryDialog);
        this.screen.secondaryDialog.hide(true);
        this.screen.secondaryDialog.setPositiveListener(buttonClickListener);
        // The negative button hides this dialog and then runs callback if it is not null. The
        // positive button gets only the caller's listener, so closing the dialog on yes is left to
        // that listener.
        this.screen.secondaryDialog.setNegativeListener(new DialogCloseListener(this, this.screen, callback));
        this.screen.secondaryDialog.show(false);
    }

    /**
     * The animated flag is ignored by both loading hooks, which map straight onto hiding and
     * showing the HUD.
     */
    @Override
    public final void hideLoading(boolean animated) {
        this.screen.hideHud();
    }

    @Override
    public final MenuUI getMenu() {
        return null;
    }

    @Override
    public final void showLoading(boolean animated) {
        this.screen.showHud();
    }

    @Override
    public final HostWrapper getHost() {
        return this.screen.getSettings();
    }

    /**
     * The message text is looked up by key in the screen's string bundle and shown through the
     * same settings host that getHost returns.
     */
    @Override
    public final void onSessionExpired() {
        this.screen.getSettings().showMessage(this.screen.getStrings().get("fb_session_exp_2"));
    }

    @Override
    public final void hideDialog(boolean instant) {
        // It reads screen.dialog without a null check.
        this.screen.secondaryDialog.hide(instant);
    }

    @Override
    public final void setMenuVisible(boolean visible) {
    }

    @Override
    public final void resetProgress() {
    }

    /**
     * Asks libGDX to quit the application. The exit happens after the current frame, not inside
     * this call.
     */
    @Override
    public final void closeGame() {
        Gdx.app.exit();
    }

    /**
     * This lets ConditionalDismissListener accept its next click; it clears the flag again after
     * handling one.
     */
    @Override
    public final void onActorHidden() {
        this.screen.canTouch = true;
    }
}
