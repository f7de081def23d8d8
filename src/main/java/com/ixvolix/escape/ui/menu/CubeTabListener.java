/*
 * Handles a tap on the cube tab, and also runs when ChallengeScreen.updatePlayers picks mode 2.
 * After the base class refreshes the menu, it stores mode 2 and gives the chosen tab the green
 * background and the other two the grey one. It then sets the status text, plus the start button's
 * look and touchability, from the player's stats, and refills the mode row. It works only through
 * ChallengeScreen's package-private fields, so playerStats, friend and the tab tables must be set
 * before it runs.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

final class CubeTabListener extends BaseClickListener2 {

    private ChallengeScreen screen;

    CubeTabListener(ChallengeScreen screen) {
        super(screen);
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        screen.selectedMode = 2;
        // Emptying the row first keeps each tab from being added twice when the listener runs
        // again.
        screen.modeTable.clear();

        // The switch reads the mode stored just above, so in this listener the case 2 branch
        // applies.
        switch (screen.selectedMode) {

            default:
            // Unknown modes fall through to the score branch.
            case 0:

                screen.scoreTab.background(new NinePatchDrawable(screen.atlas.createPatch("bg_green_button_transparent")));
                screen.sphereTab.background(new NinePatchDrawable(screen.atlas.createPatch("bg_grey_button_transparent")));
                screen.cubeTab.background(new NinePatchDrawable(screen.atlas.createPatch("bg_grey_button_transparent")));

                // Score mode needs a score of at least 200. With 150, the status asks for 200 and
                // the start button turns grey and ignores taps; with 200, it turns green and
                // accepts them.
                if(screen.playerStats.score.score < 200) {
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

                // Sphere mode compares score.time with 5, so a time of 4 disables start and a time
                // of 5 enables it.
                if(screen.playerStats.score.time < 5) {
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

                // Cube mode needs a best score of at least 1; at 0 the start button is disabled.
                if(screen.playerStats.score.bestScore < 1) {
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

        // Without an opponent, the row holds only the score tab.
        if(screen.opponent == null) {
            return;
        }

        // Sphere and cube follow score, each with expandX so the three tabs share the spare width
        // equally.
        screen.modeTable.add(screen.sphereTab).expandX();
        screen.modeTable.add(screen.cubeTab).expandX();
    }
}
