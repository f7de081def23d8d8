/*
 * Handles a tap on the sphere tab, and also runs when ChallengeScreen.updatePlayers picks mode 1.
 * After the base refresh of the navigator's menu, it records mode 1, switches the tab backgrounds
 * so only the sphere tab is green, and updates the status line and start button from the player's
 * time. It then rebuilds the mode row. It depends entirely on ChallengeScreen's package-private
 * fields, which must already hold playerStats, friend and the three tab tables.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

final class SphereTabListener extends BaseClickListener2 {

    private ChallengeScreen screen;

    SphereTabListener(ChallengeScreen screen) {
        super(screen);
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        screen.selectedMode = 1;
        // Clearing before re-adding ensures the row holds each tab at most once after any number
        // of taps.
        screen.modeTable.clear();

        // Because mode 1 was just stored, the case 1 branch is the one taken here.
        switch (screen.selectedMode) {

            default:
            // A mode that matches no case is treated as score mode.
            case 0:

                screen.scoreTab.background(new NinePatchDrawable(screen.atlas.createPatch("bg_green_button_transparent")));
                screen.sphereTab.background(new NinePatchDrawable(screen.atlas.createPatch("bg_grey_button_transparent")));
                screen.cubeTab.background(new NinePatchDrawable(screen.atlas.createPatch("bg_grey_button_transparent")));

                // Score mode requires at least 200 points: 180 disables start with a "you_need"
                // message naming 200, while 250 enables it with the friend's name and the score.
                if (screen.playerStats.score.score < 200) {
                    screen.statusLabel.setText(screen.bundle.format("you_need", Integer.toString(200), 0));
                    screen.startButton.background(new NinePatchDrawable(screen.atlas.createPatch("bg_grey_button_transparent")));
                    screen.startButton.setTouchable(Touchable.disabled);
                } else {
                    screen.statusLabel.setText(screen.bundle.format("top_score_challenge_dis", screen.friend.name, 0, screen.playerStats.score.score));
                    screen.startButton.background(new NinePatchDrawable(screen.atlas.createPatch("bg_green_button_transparent")));
                    screen.startButton.setTouchable(Touchable.enabled);
                }
                break;

            case 1:

                screen.scoreTab.background(new NinePatchDrawable(screen.atlas.createPatch("bg_grey_button_transparent")));
                screen.sphereTab.background(new NinePatchDrawable(screen.atlas.createPatch("bg_green_button_transparent")));
                screen.cubeTab.background(new NinePatchDrawable(screen.atlas.createPatch("bg_grey_button_transparent")));

                // Sphere mode needs score.time of at least 5: a value of 4 leaves the button grey
                // and untouchable; 5 turns it green and touchable.
                if (screen.playerStats.score.time < 5) {
                    screen.statusLabel.setText(screen.bundle.format("you_need", Integer.toString(5), 2));
                    screen.startButton.background(new NinePatchDrawable(screen.atlas.createPatch("bg_grey_button_transparent")));
                    screen.startButton.setTouchable(Touchable.disabled);
                } else {
                    screen.statusLabel.setText(screen.bundle.format("top_score_challenge_dis", screen.friend.name, 3, screen.playerStats.score.time));
                    screen.startButton.background(new NinePatchDrawable(screen.atlas.createPatch("bg_green_button_transparent")));
                    screen.startButton.setTouchable(Touchable.enabled);
                }
                break;

            case 2:

                screen.scoreTab.background(new NinePatchDrawable(screen.atlas.createPatch("bg_grey_button_transparent")));
                screen.sphereTab.background(new NinePatchDrawable(screen.atlas.createPatch("bg_grey_button_transparent")));
                screen.cubeTab.background(new NinePatchDrawable(screen.atlas.createPatch("bg_green_button_transparent")));

                // Cube mode needs a best score of at least 1; anything lower disables start.
                if (screen.playerStats.score.bestScore < 1) {
                    screen.statusLabel.setText(screen.bundle.format("you_need", Integer.toString(1), 1));
                    screen.startButton.background(new NinePatchDrawable(screen.atlas.createPatch("bg_grey_button_transparent")));
                    screen.startButton.setTouchable(Touchable.disabled);
                } else {
                    screen.statusLabel.setText(screen.bundle.format("top_score_challenge_dis", screen.friend.name, 2, screen.playerStats.score.bestScore));
                    screen.startButton.background(new NinePatchDrawable(screen.atlas.createPatch("bg_green_button_transparent")));
                    screen.startButton.setTouchable(Touchable.enabled);
                }
                break;
        }

        screen.modeTable.add(screen.scoreTab).expandX();

        // An absent opponent leaves the score tab alone in the row.
        if (screen.opponent == null) {
            return;
        }

        // Score, sphere and cube appear in that order, with expandX spreading them evenly.
        screen.modeTable.add(screen.sphereTab).expandX();
        screen.modeTable.add(screen.cubeTab).expandX();
    }
}
