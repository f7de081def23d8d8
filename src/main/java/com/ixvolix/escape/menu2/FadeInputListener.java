/*
 * Input listener that hides the control panel's labels, swap table, buttons and arrows while a
 * touch is held, then refreshes the text and fades them back in on release. Both handlers first
 * drop pending actions, so a fade left over from an earlier touch cannot finish over the new
 * state.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

final class FadeInputListener extends InputListener {
    private ControlPanel menu;
    FadeInputListener(ControlPanel controlPanel) {
        menu = controlPanel;
    }
    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        menu.jumpLabel.clear();
        menu.slomoLabel.clear();
        menu.swapTable.clearActions();
        menu.cancelButton.clearActions();
        menu.confirmButton.clearActions();
        menu.clearArrows();
        menu.hideArrows();
        // alpha(0) with no duration makes the elements transparent at once, so they vanish as the
        // finger goes down.
        menu.jumpLabel.addAction(Actions.alpha(0.0f));
        menu.slomoLabel.addAction(Actions.alpha(0.0f));
        menu.cancelButton.addAction(Actions.alpha(0.0f));
        menu.swapTable.addAction(Actions.alpha(0.0f));
        menu.confirmButton.addAction(Actions.alpha(0.0f));
        // Returning true makes scene2d deliver the matching touchUp to this listener.
        return true;
    }
    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        menu.jumpLabel.clear();
        menu.slomoLabel.clear();
        menu.swapTable.clearActions();
        menu.cancelButton.clearActions();
        menu.confirmButton.clearActions();
        menu.clearArrows();
        menu.hideArrows();
        // Text is updated before the fade starts, so the new values appear as the elements become
        // visible.
        menu.updateText();
        menu.jumpLabel.addAction(Actions.fadeIn(0.4f));
        menu.slomoLabel.addAction(Actions.fadeIn(0.4f));
        menu.swapTable.addAction(Actions.fadeIn(0.4f));
        menu.cancelButton.addAction(Actions.fadeIn(0.4f));
        menu.confirmButton.addAction(Actions.fadeIn(0.4f));
        super.touchUp(event, x, y, pointer, button);
    }
}
