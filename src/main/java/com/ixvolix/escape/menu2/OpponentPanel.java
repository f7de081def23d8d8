/*
 * Slide-down panel for picking an opponent. A translucent black backdrop fills the group, and
 * above it a table holds a header row (exit icon plus title) over a horizontal pager that contains
 * one ChallengePanel. show and hide move the whole group by its own height, so while hidden it has
 * to sit one height above its resting spot. sizeChanged gives the pager and board the space left
 * below the header.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ixvolix.escape.actors.HideActorTask;
import com.ixvolix.escape.actors.listeners.RunHud;
import com.ixvolix.escape.actors.listeners.LabelStyle;
import com.ixvolix.escape.actors.listeners.StyledLabel;
import com.ixvolix.escape.ui.menu.ChallengePanel;
import com.ixvolix.escape.ui.menu.HorizontalPager;

public final class OpponentPanel extends Group {
    private Table content;
    private RunHud screen;
    private Image exitIcon;
    private float headerHeight;
    private HorizontalPager itemList;
    private ChallengePanel board;
    public OpponentPanel(RunHud screen) {
        super();
        this.screen = screen;
        content = new Table();
        itemList = new HorizontalPager();
        // The board is created with the pager and page 0, then added to the pager as its page.
        board = new ChallengePanel(this.screen.menuScreen, this.screen.game.uiAtlas, this.screen.getStrings(), this.screen.game.effectRenderer, this.screen.getSettings(), this.screen.getGameConfig(), itemList, 0, this.screen.fontSmall, this.screen.fontLarge);
        itemList.addActor(board);
        Table header = new Table();
        header.pad(10);
        LabelStyle headerStyle = new LabelStyle(this.screen.fontLarge, new Color(Color.WHITE));
        StyledLabel headerLabel = new StyledLabel(this.screen.getStrings().get("choose_opponent"), headerStyle);
        headerLabel.setTweenEnabled(true);
        headerLabel.setAlignment(Align.center);
        exitIcon = new Image(new TextureRegionDrawable(this.screen.game.uiAtlas.findRegion("ic_exit")));
        header.add(exitIcon).padLeft(10).size(50, 50);
        header.add(headerLabel).expandX().fillX();
        // The header is laid out now so its preferred height is known; sizeChanged subtracts it
        // from the group height when sizing the pager and board.
        header.layout();
        headerHeight = header.getPrefHeight();
        Table overlay = new Table();
        Image bgImage = new Image(new NinePatchDrawable(this.screen.game.uiAtlas.createPatch("bg_black")));
        // Alpha 0.85 leaves the scene behind faintly visible.
        bgImage.setColor(1, 1, 1, 0.85f);
        overlay.add(bgImage).expand().fill();
        overlay.setFillParent(true);
        addActor(overlay);
        content.add(header).expandX().fillX();
        content.row();
        content.add(itemList).expand().fill();
        addActor(content);
    }
    /**
     * Every listener on the icon is removed first, so only the given one fires on tap.
     */
    public final void setExitListener(ClickListener listener) {
        exitIcon.clearListeners();
        exitIcon.addListener(listener);
    }
    /**
     * Each call resets the pager to the first page and the board to the friends tab. The slide-in
     * runs only when the panel was hidden, so repeated calls don't move it further down. The force
     * flag is not read.
     */
    public final void show(boolean force) {
        itemList.scrollTo(0, true, false);
        board.selectFriendsTab(true);
        if (!isVisible()) {
            setVisible(true);
            addAction(Actions.moveBy(0, -getHeight(), 0.25f, Interpolation.circleOut));
        }
    }
    /**
     * With force the group jumps back up by its height and is hidden at once; otherwise it slides
     * up over 0.25 s, and HideActorTask runs after the move.
     */
    public final void hide(boolean force) {
        if (isVisible()) {
            if (force) {
                addAction(Actions.moveBy(0, getHeight()));
                setVisible(false);
            }
            else {
                addAction(Actions.sequence(Actions.moveBy(0, getHeight(), 0.25f, Interpolation.circleIn), Actions.run(new HideActorTask(this, screen.menuScreen))));
            }
        }
    }
    @Override
    protected final void sizeChanged() {
        super.sizeChanged();
        itemList.setWidth(getWidth());
        // Pager height is the group height minus the header, e.g. a 600 high group with a 70 high
        // header leaves 530.
        itemList.setHeight(getHeight() - headerHeight);
        itemList.setPosition(0,0);
        content.setSize(getWidth(), getHeight());
        board.setWidth(getWidth());
        board.setHeight(getHeight() - headerHeight);
    }
}
