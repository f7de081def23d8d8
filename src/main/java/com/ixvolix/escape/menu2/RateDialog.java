/*
 * Rating prompt built entirely in the constructor: a wrapped message on top, a row of rate, share
 * and close buttons, and a don't-show-again row, all in one table over a rectangle background.
 * Callers attach the button actions through the set…Listener methods. Only the don't-show-again
 * row carries its own RateDialogListener. show and hide animate the group and the background
 * separately, and sizeChanged keeps both matched to the group.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;
import com.ixvolix.escape.ui.menu.MenuHost;
import com.ixvolix.escape.widgets.FontSet;
import com.ixvolix.escape.actors.HideActorTask;
import com.ixvolix.escape.actors.listeners.LabelStyle;
import com.ixvolix.escape.actors.listeners.StyledLabel;

public final class RateDialog extends Group {

    private Table closeTable;
    private com.ixvolix.escape.actors.ShapeRectActor background;
    private Table contentTable;
    private com.ixvolix.escape.actors.listeners.StyledLabel rateLabel;
    private Table shareTable;
    private Table rateNowTable;
    /**
     * Package-visible so ShapeBackground can return it.
     */
    ShapeRenderer shapeRenderer;
    private Table dontShowTable;
    /**
     * Package-visible so RateDialogListener can toggle and read it.
     */
    ImageButton dontShowCheckBox;

    /**
     * Read by RateDialogListener to refresh the menu.
     */
    MenuHost game;

    /**
     * One listener, attached to both the check box and its row.
     */
    private ClickListener dontShowListener = new RateDialogListener(this);
    /**
     * True only while the constructor runs; the icon size factors read it, and the constructor's
     * last line clears it.
     */
    private boolean initializing = true;

    public RateDialog(MenuHost s, ShapeRenderer r, FontSet titleFont, FontSet buttonFont, FontSet againFont, I18NBundle bundle, TextureAtlas atlas) {
        super();

        this.game = s;

        shapeRenderer = r;
        background = new ShapeBackground(this, 187);

        //Table for title/body text
        contentTable = new Table();
        contentTable.pad(20);

        //Label
        LabelStyle labelStyle = new LabelStyle(titleFont, new Color(Color.WHITE));

        rateLabel = new StyledLabel(bundle.get("rate_dis"), labelStyle);
        rateLabel.setTweenEnabled(true);
        rateLabel.setWrap(true);
        rateLabel.setAlignment(Align.center);

        LabelStyle buttonLabelStyle = new LabelStyle(buttonFont, new Color(Color.WHITE));

        //Rate now button
        rateNowTable = new Table();
        rateNowTable.pad(20);
        // Tables are made touchable so a tap on either the icon or the label reaches the table's
        // listener.
        rateNowTable.setTouchable(Touchable.enabled);
        Image rateImg = new Image(new TextureRegionDrawable(atlas.findRegion("ic_google_play")));

        StyledLabel rateNowLabel = new StyledLabel(bundle.get("rate_now"), buttonLabelStyle);
        rateNowLabel.setTweenEnabled(true);
        // Icon cell is sized relative to the image itself, here 110%; a 40x40 region gives a 44x44
        // cell. The size is taken now, as a relative Value would grow again at each layout.
        rateNowTable.add(rateImg).size(
                rateImg.getWidth() * (initializing ? 1.1f : 1.0f),
                rateImg.getHeight() * (initializing ? 1.1f : 1.0f));
        // The label width is fixed at 110. The share label uses minWidth, so only it can grow for
        // a longer string.
        rateNowTable.add(rateNowLabel).width(110).padLeft(24);

        //Share button
        shareTable = new Table();
        shareTable.pad(20);
        shareTable.setTouchable(Touchable.enabled);
        Image shareImg = new Image(new TextureRegionDrawable(atlas.findRegion("app_share")));

        StyledLabel shareLabel = new StyledLabel(bundle.get("recomm"), buttonLabelStyle);
        shareLabel.setTweenEnabled(true);
        // A 50x50 share region becomes a 66x66 cell at 1.32.
        shareTable.add(shareImg).size(
                shareImg.getWidth() * (initializing ? 1.32f : 1.0f),
                shareImg.getHeight() * (initializing ? 1.32f : 1.0f));
        shareTable.add(shareLabel).minWidth(110).padLeft(24);

        //Close button
        closeTable = new Table();
        closeTable.pad(20);
        closeTable.setTouchable(Touchable.enabled);
        Image closeImg = new Image(new TextureRegionDrawable(atlas.findRegion("ic_exit")));

        StyledLabel closeLabel = new StyledLabel(bundle.get("close"), buttonLabelStyle);
        closeLabel.setTweenEnabled(true);
        closeTable.add(closeImg).size(
                closeImg.getWidth() * (initializing ? 1.0f : 1.0f),
                closeImg.getHeight() * (initializing ? 1.0f : 1.0f));
        closeTable.add(closeLabel).width(110).padLeft(24);

        //Dont show again button
        dontShowTable = new Table();
        dontShowTable.pad(20);
        dontShowTable.setTouchable(Touchable.enabled);
        ImageButtonStyle checkBoxStyle = new ImageButtonStyle();
        checkBoxStyle.imageChecked = new TextureRegionDrawable(atlas.findRegion("ic_check_checked_thin_small"));
        checkBoxStyle.imageUp = new TextureRegionDrawable(atlas.findRegion("ic_check_unchecked_thin_small"));
        dontShowCheckBox = new ImageButton(checkBoxStyle);
        dontShowCheckBox.addListener(dontShowListener);
        // The check box ignores hits, so a tap on it goes to dontShowTable. The shared listener
        // fires once instead of once per actor.
        dontShowCheckBox.setTouchable(Touchable.disabled);

        LabelStyle textStyle = new LabelStyle();
        textStyle.font = againFont;
        textStyle.color = new Color(Color.WHITE);

        StyledLabel textLabel = new StyledLabel(bundle.get("dnaagain"), textStyle);
        textLabel.setTweenEnabled(true);

        // The box is pushed right and the label left in two expanding cells, so the pair meets
        // mid-row.
        dontShowTable.add(dontShowCheckBox).expandX().right();
        dontShowTable.add(textLabel).expandX().fillX().left().padLeft(20);
        dontShowTable.addListener(dontShowListener);

        //Add tables to group
        clear();
        contentTable.clear();
        addActor(background);

        // The message and the don't-show-again row span all three columns, with the three buttons
        // in the row between them.
        contentTable.add(rateLabel).padTop(20).colspan(3).expandX().fillX();
        contentTable.row();
        contentTable.add(rateNowTable).expandX().padTop(20);
        contentTable.add(shareTable).expandX().padLeft(27.5f).padTop(20);
        contentTable.add(closeTable).expandX().padTop(20);
        contentTable.row();
        contentTable.add(dontShowTable).padTop(20).colspan(3).expandX().fillX();

        addActor(contentTable);

        initializing = false;
    }

    @Override
    public void setPosition(float x, float y, int alignment) {
        super.setPosition(x, y, alignment);
        sizeChanged();
    }

    /**
     * Each setter clears that table's earlier listeners, so only the latest one fires.
     */
    public void setRateListener(ClickListener l) {
        rateNowTable.clearListeners();
        rateNowTable.addListener(l);
    }

	public void setShareListener(ClickListener l) {
		shareTable.clearListeners();
        shareTable.addListener(l);
	}


    public void setCloseListener(ClickListener l) {
        closeTable.clearListeners();
        closeTable.addListener(l);
    }

    /**
     * The group and the background each slide down 1.5 heights and fade in over 0.5 s.
     */
    public void show(boolean instant) {
        setVisible(true);
        setTouchable(Touchable.enabled);
        ParallelAction par = Actions.parallel();
        par.addAction(Actions.moveBy(0, -getHeight()*1.5f, .3f, Interpolation.circleOut));
        par.addAction(Actions.fadeIn(.5f));
        addAction(par);
        ParallelAction par2 = Actions.parallel();
        par2.addAction(Actions.moveBy(0, -getHeight()*1.5f, .3f, Interpolation.circleOut));
        par2.addAction(Actions.fadeIn(.5f));
        background.addAction(par2);
    }

    public void hide(boolean instant) {
        setTouchable(Touchable.disabled);
        if (instant) {
            setVisible(false);
            // For a 400-high dialog both jump back up 600, without running HideActorTask.
            moveBy(0, getHeight()*1.5f);
            background.moveBy(0, getHeight()*1.5f);
        } else {
            SequenceAction hideSeq = Actions.sequence();
            ParallelAction parallel = Actions.parallel();
            ParallelAction parallelBackground = Actions.parallel();
            float time = .3f;
            parallel.addAction(Actions.moveBy(0, getHeight()*1.5f, time, Interpolation.circleIn));
            parallel.addAction(Actions.fadeOut(.5f));
            hideSeq.addAction(parallel);
            // HideActorTask runs only in the group's sequence, after its 0.5 s parallel.
            hideSeq.addAction(Actions.run(new HideActorTask(this, game)));
            addAction(hideSeq);
            parallelBackground.addAction(Actions.moveBy(0, getHeight()*1.5f, time, Interpolation.circleIn));
            parallelBackground.addAction(Actions.fadeOut(.5f));
            background.addAction(parallelBackground);
        }
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        background.setBounds(getX(), getY(), getWidth(), getHeight());
        contentTable.setSize(getWidth(), getHeight());
    }
}
