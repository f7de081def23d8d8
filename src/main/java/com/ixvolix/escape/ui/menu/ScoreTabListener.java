/*
 * Handles a tap on the score tab, and also runs when ChallengeScreen.updatePlayers picks mode 0.
 * Once the base class has refreshed the menu, it stores mode 0, marks the score tab green and the
 * other tabs grey, and decides from the player's score whether the start button can be used. It
 * finishes by refilling the mode row. Every value it reads or sets is a package-private field of
 * ChallengeScreen, so playerStats, friend and the tab tables must exist first.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

final class ScoreTabListener extends BaseClickListener2 {

    private ChallengeScreen screen;

    ScoreTabListener(ChallengeScreen screen) {
        super(screen);
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        screen.selectedMode = 0;
        // The row is cleared here and refilled at the end, so repeated taps never stack duplicate
        // tab cells.
        screen.modeTable.clear();

        // The value switched on was set to 0 one line earlier, so the case 0 branch is the one
        // that runs in this listener.
        switch (screen.selectedMode) {

            default:
            // Any mode outside 1 and 2 is handled like score mode.
            case 0:

                screen.scoreTab.background(new NinePatchDrawable(screen.atlas.createPatch("bg_green_button_transparent")));
                screen.sphereTab.background(new NinePatchDrawable(screen.atlas.createPatch("bg_grey_button_transparent")));
                screen.cubeTab.background(new NinePatchDrawable(screen.atlas.createPatch("bg_grey_button_transparent")));

                // Threshold of 200 on score.score: a score of 199 shows the "you_need" text with
                // 200 and makes start grey and untouchable, while 200 or more restores the green,
                // touchable button.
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

                // Sphere mode checks score.time against 5; e.g. 3 blocks the start button and 7
                // allows it.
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

                // Cube mode checks bestScore against 1, so only a best score of 0 or less blocks
                // the start.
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

        // With no opponent loaded, only the score tab is placed in the row.
        if (screen.opponent == null) {
            return;
        }

        // The remaining two tabs are appended after score, left to right, sharing the extra width
        // evenly.
        screen.modeTable.add(screen.sphereTab).expandX();
        screen.modeTable.add(screen.cubeTab).expandX();
    }
}
