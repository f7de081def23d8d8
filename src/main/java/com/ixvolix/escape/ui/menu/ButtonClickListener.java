/*
 * Click listener tied to a ChallengeListGroup: each click runs the standard ClickListener handling
 * and then asks the group's game to refresh the menu.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ButtonClickListener extends ClickListener {
    private ChallengeListGroup owner;

    ButtonClickListener(ChallengeListGroup challengeListGroup) {
        this.owner = challengeListGroup;
    }

    /**
     * The byte argument is ignored; this form only delegates to the one-argument constructor.
     */
    ButtonClickListener(ChallengeListGroup challengeListGroup, byte b) {
        this(challengeListGroup);
    }

    /**
     * The base click handling runs before the host's click hook.
     */
    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        this.owner.game.refreshMenu();
    }
}
