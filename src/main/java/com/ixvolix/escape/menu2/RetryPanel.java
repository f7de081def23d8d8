/*
 * Builds a retry prompt: a title, a label showing how many chances are left, and a row with retry
 * and exit buttons. Callers install the click behavior through the two setters, and refresh
 * updates the chance count from the screen's current level.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;
import com.ixvolix.escape.actors.listeners.RunHud;
import com.ixvolix.escape.actors.listeners.LabelStyle;
import com.ixvolix.escape.actors.listeners.StyledLabel;

public final class RetryPanel extends Group {
    private RunHud screen;
    private TextureAtlas atlas;
    private I18NBundle bundle;
    private Table content;

    private StyledLabel titleLabel;
    private StyledLabel chanceLabel;
    private Table retryButton;
    private Table exitButton;

    public RetryPanel(RunHud screen) {
        this.screen = screen;
        this.atlas = screen.game.uiAtlas;
        bundle = screen.getStrings();

        content = new Table();
        LabelStyle titleStyle = new LabelStyle(screen.fontLarge, new Color(Color.WHITE));
        titleLabel = new StyledLabel(bundle.get("y_c_n_c_c"), titleStyle);
        titleLabel.setWrap(true);
        titleLabel.setAlignment(Align.center);
        titleLabel.setTweenEnabled(true);
        titleLabel.setFontScale(1.1F);

        LabelStyle midStyle = new LabelStyle(screen.fontMedium, new Color(Color.WHITE));
        // The initial count is formatted into the message here and replaced on each refresh.
        chanceLabel = new StyledLabel(bundle.format("challenge_chance_dis", "3"), midStyle);
        chanceLabel.setWrap(true);
        chanceLabel.setAlignment(Align.center);
        chanceLabel.setTweenEnabled(true);

        Image rbImage = new Image(new TextureRegionDrawable(atlas.findRegion("ic_restart")));
        // This small-font style is shared by the retry and exit labels.
        LabelStyle rbStyle = new LabelStyle(screen.fontSmall, new Color(Color.WHITE));
        StyledLabel rbLabelSL = new StyledLabel(bundle.get("try_again"), rbStyle);
        rbLabelSL.setTweenEnabled(true);
        // Each button is a Table with a translucent green background, an icon and a label; a Table
        // passes touches only to children by default, so it is made touchable to get clicks
        // itself.
        retryButton = new Table();
        retryButton.background(new NinePatchDrawable(atlas.createPatch("bg_green_button_transparent")));
        retryButton.padTop(12).padBottom(12);
        retryButton.add(rbImage).size(40);
        retryButton.add(rbLabelSL).padLeft(10);
        retryButton.setTouchable(Touchable.enabled);

        Image exitImage = new Image(new TextureRegionDrawable(atlas.findRegion("ic_exit")));
        StyledLabel exitLabelSL = new StyledLabel(bundle.get("exit"), rbStyle);
        exitLabelSL.setTweenEnabled(true);
        exitButton = new Table();
        exitButton.background(new NinePatchDrawable(atlas.createPatch("bg_green_button_transparent")));
        exitButton.padTop(12).padBottom(12);
        exitButton.add(exitImage).size(40);
        exitButton.add(exitLabelSL).padLeft(10);
        exitButton.setTouchable(Touchable.enabled);

        Table actionTable = new Table();
        actionTable.padTop(5).padBottom(20);

        content.add(titleLabel).expandX().fillX().padTop(20).padBottom(20).padLeft(10).padRight(10);
        content.row();
        // The chance label expands in both directions, taking spare height between the title and
        // the buttons.
        content.add(chanceLabel).expand().fillX().padLeft(10).padRight(10);
        // Both buttons expand and fill equally, with 14 units of padding at the left edge, between
        // them and at the right edge.
        actionTable.add(retryButton).expandX().fillX().padLeft(14);
        actionTable.add(exitButton).padLeft(14).padRight(14).expandX().fillX();
        content.row();
        content.add(actionTable).expandX().fillX();

        addActor(content);
    }

    public final void refresh() {
        // The lives count becomes a string by concatenation before formatting; for example 2 lives
        // yields the argument "2".
        chanceLabel.setText(bundle.format("challenge_chance_dis", screen.getCurrentLevel().lives + ""));
    }

    /**
     * clearListeners removes every listener on the button first, so each call leaves exactly one
     * click listener.
     */
    public final void setRetryListener(ClickListener cl) {
        retryButton.clearListeners();
        retryButton.addListener(cl);
    }

    public final void setExitListener(ClickListener cl) {
        exitButton.clearListeners();
        exitButton.addListener(cl);
    }

    @Override
    protected final void sizeChanged() {
        // Group does no layout, so content is resized by hand to fill this group.
        super.sizeChanged();
        content.setSize(getWidth(), getHeight());
    }
}
