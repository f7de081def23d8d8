/*
 * Hides the result panel and starts the 3-2-1 countdown, scheduling a delayed call to fire near
 * its end.
 */
package com.ixvolix.escape.actors.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

/** Starts the countdown from the result panel */
final class StartClickListener extends BaseButtonListener {

    private RunHud parent;

    StartClickListener(RunHud parent) {
        super(parent, (byte) 0);
        this.parent = parent;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        if (parent.canTouch) {
            super.clicked(event, x, y);
            parent.resultPanel.hide(false);
            parent.game.transition(false, 0.4f, parent.game.game.uiTweens);
            parent.threeTwoOne.show(false, 0.4f, 1.75f);
            // The delay is 0.05 s longer than the one in resumeWithCountdown; for example, a
            // duration of 2.4 gives 2.65 - 1 + 0.571 ≈ 2.22 s.
            parent.scheduleDelayedCall(2.65f - parent.threeTwoOne.duration / 2.4f
                    + parent.threeTwoOne.duration / 4.2000003f);
            parent.canTouch = false;
        }
    }

}
