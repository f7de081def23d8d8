/*
 * Result side panel that shows one content panel per refresh. With no current level it shows the
 * login panel, or the stats panel once connected. With a level it shows the retry panel for an
 * unplayed outcome and the result panel otherwise. The constructor builds all four panels over a
 * dark full-size backdrop, and refresh swaps them in contentGroup. Refresh slides the panel in
 * from the right by its width, and hide slides it back out.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.ixvolix.escape.records.Outcome;
import com.ixvolix.escape.data.Log2;

public final class ResultPanel2 extends Group {

    private FacebookConnectPanel loginPanel;
    private com.ixvolix.escape.ui.menu.StatsPanel leaderboard;
    private Group contentGroup;
    private RetryPanel unplayedPanel;
    private ResultPanel3 playedPanel;
    private com.ixvolix.escape.actors.listeners.RunHud screen;
    /**
     * Set when an animated hide starts, and cleared only when refresh shows the panel again.
     */
    private boolean hiding;

    public ResultPanel2(com.ixvolix.escape.actors.listeners.RunHud screen) {
        super();

        //Save variables
        this.screen = screen;

        //Panels
        contentGroup = new Group();
        loginPanel = new FacebookConnectPanel(this.screen);
        leaderboard = new com.ixvolix.escape.ui.menu.StatsPanel(this.screen.menuScreen,
                this.screen.game.uiAtlas,
                this.screen.getStrings(),
                this.screen.getSettings(),
                this.screen.getGameConfig(),
                this.screen.game.effectRenderer,
                this.screen.fontLarge,
                this.screen.fontSmall,
                this.screen.fontMedium,
                false);
        unplayedPanel = new RetryPanel(this.screen);
        playedPanel = new ResultPanel3(this.screen);

        //Background
        Table bg = new Table();
        Image black = new Image(new NinePatchDrawable(this.screen.game.uiAtlas.createPatch("bg_black")));
        // Nine-patch tinted to 85% opacity.
        black.setColor(1,1,1,.85f);
        bg.add(black).expand().fill();
        bg.setFillParent(true);
        addActor(bg);

        //Add content group
        addActor(contentGroup);
    }

    /**
     * Goes to the retry panel's retry control; setNextListener feeds its exit control.
     */
    public void setBackListener(ClickListener l) {
        unplayedPanel.setRetryListener(l);
    }

    public void hide(boolean instant) {
        // The visibility check and the hiding flag keep repeated hides from shifting the panel more than once.
        if (isVisible()) {
            if (instant) {
                // A zero-duration moveBy still runs as an action, so the shift lands on the next
                // act while visibility drops now.
                addAction(Actions.moveBy(getWidth(),0));
                setVisible(false);
            } else if (!hiding) {
                hiding = true;
                SequenceAction seq = Actions.sequence();
                seq.addAction(Actions.moveBy(getWidth(),0,.25f, Interpolation.circleIn));
                seq.addAction(Actions.run(new com.ixvolix.escape.actors.HideActorTask(this, screen.menuScreen)));
                addAction(seq);
            }
        }
    }

    public void refresh(boolean firstTime, boolean firstTab) {
        //Set active panel
        contentGroup.clear();
        if (screen.getCurrentLevel() == null) {
            if (!screen.getSettings().getGame().isConnected()) {
                contentGroup.addActor(loginPanel);
            } else {
                contentGroup.addActor(leaderboard);
                Log2.log("e", "Leaderboard for game", "width " + leaderboard.getWidth() + " ; height  " + leaderboard.getHeight());
                // firstTab resets the stats panel to its first tab; otherwise it reloads the
                // current page.
                if (firstTab) {
                    leaderboard.showFirstTab();
                } else {
                    leaderboard.refreshSelectedPage();
                }
                leaderboard.setVisible(true);
            }
        } else if (screen.getCurrentLevel().outcome.equals(Outcome.unplayed)) {
            contentGroup.addActor(unplayedPanel);
            unplayedPanel.refresh();
        } else {
            contentGroup.addActor(playedPanel);
            playedPanel.refresh();
        }

        // Slides in only when hidden, reversing hide's move: a panel 400 wide moves left 400. A
        // visible panel only swaps its content.
        if (!isVisible()) {
            hiding = false;
            setVisible(true);
            addAction(Actions.moveBy(-getWidth(),0, .25f, Interpolation.circleOut));
        }
    }

    public void setNextListener(ClickListener l) {
        unplayedPanel.setExitListener(l);
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();

        // Every content panel takes the full size, so whichever one refresh picks fills the panel.
        leaderboard.setWidth(getWidth());
        leaderboard.setHeight(getHeight());
        leaderboard.setPosition(0,0);

        //Set sizing
        contentGroup.setSize(getWidth(), getHeight());
        loginPanel.setSize(getWidth(), getHeight());
        unplayedPanel.setSize(getWidth(), getHeight());
        playedPanel.setSize(getWidth(), getHeight());
    }
}
