/*
 * Builds a full-screen table that invites the player to connect: a translucent title tab, a
 * tappable connect image, three bulleted benefit texts and a disclaimer. All text comes from the
 * screen's string bundle and all images from the game's UI atlas. The only interaction is the
 * connect image, whose listener calls back into the screen through the package-visible screen
 * field.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.Align;
import com.ixvolix.escape.widgets.ButtonStyle;
import com.ixvolix.escape.widgets.TextButton;
import com.ixvolix.escape.actors.listeners.RunHud;

public final class FacebookConnectPanel extends Table {
    /**
     * Field initializers run before the constructor body, so the listener gets this panel while
     * screen is still null; that works because the listener reads panel.screen only when a click
     * arrives.
     */
    private FacebookBaseClickListener listener = new FacebookConnectListener(this);
    /**
     * Package-visible so the connect listener can reach the screen.
     */
    RunHud screen;

    private I18NBundle bundle;
    private TextureAtlas atlas;

    private TextButton connectTitleTab;
    private TextButton benefitOne;
    private TextButton benefitTwo;
    private TextButton benefitThree;
    private TextButton discLabel;
    private Image connectButton;

    public FacebookConnectPanel(RunHud screen) {
        // Filling the parent lets the expand and fill settings on the rows below spread across the
        // parent's full size.
        this.setFillParent(true);
        this.screen = screen;
        bundle = screen.getStrings();
        atlas = screen.game.uiAtlas;

        ButtonStyle tabButtonStyle = new ButtonStyle();
        tabButtonStyle.font = screen.fontLarge;
        tabButtonStyle.fontColor = new Color(Color.WHITE);
        NinePatchDrawable tabPatch = new NinePatchDrawable(atlas.createPatch("bg_tab_indic"));
        // The tint sets alpha to 0.5, and the same drawable also backs the disclaimer below, so
        // both get the half-transparent background.
        tabPatch.getPatch().setColor(new Color(1.0F, 1.0F, 1.0F, 0.5F));
        tabButtonStyle.up = tabPatch;

        connectTitleTab = new TextButton(bundle.get("fb_connect_title"), tabButtonStyle);
        connectTitleTab.getLabel().setFontScale(1.2F);
        connectTitleTab.getLabel().setTweenEnabled(true);
        connectTitleTab.padTop(20).padBottom(20);


        ButtonStyle benefitLabelStyle = new ButtonStyle();
        benefitLabelStyle.font = screen.fontLarge;
        benefitLabelStyle.fontColor = new Color(Color.WHITE);

        ButtonStyle discLabelStyle = new ButtonStyle();
        discLabelStyle.font = screen.fontMedium;
        discLabelStyle.fontColor = new Color(Color.WHITE);
        discLabelStyle.up = tabPatch;

        // Each bullet needs its own Image because a scene2d actor has only one parent, so one
        // instance can't sit in three cells.
        Image bulletImage1 = new Image(new TextureRegionDrawable(atlas.findRegion("ic_bullet")));
        Image bulletImage2 = new Image(new TextureRegionDrawable(atlas.findRegion("ic_bullet")));
        Image bulletImage3 = new Image(new TextureRegionDrawable(atlas.findRegion("ic_bullet")));

        // Benefit labels wrap and align left, so long translations break across lines inside the
        // cell width.
        benefitOne = new TextButton(bundle.get("f_c_p_b"), benefitLabelStyle);
        benefitOne.getLabel().setFontScale(0.9F);
        benefitOne.getLabel().setTweenEnabled(true);
        benefitOne.getLabel().setWrap(true);
        benefitOne.getLabel().setAlignment(Align.left);

        benefitTwo = new TextButton(bundle.get("f_c_p_a"), benefitLabelStyle);
        benefitTwo.getLabel().setFontScale(0.9F);
        benefitTwo.getLabel().setTweenEnabled(true);
        benefitTwo.getLabel().setWrap(true);
        benefitTwo.getLabel().setAlignment(Align.left);

        benefitThree = new TextButton(bundle.get("f_c_p_c"), benefitLabelStyle);
        benefitThree.getLabel().setFontScale(0.9F);
        benefitThree.getLabel().setTweenEnabled(true);
        benefitThree.getLabel().setWrap(true);
        benefitThree.getLabel().setAlignment(Align.left);

        discLabel = new TextButton(bundle.get("f_disc"), discLabelStyle);
        discLabel.getLabel().setFontScale(0.7F);
        discLabel.getLabel().setTweenEnabled(true);
        discLabel.pad(20).padTop(30);
        discLabel.getLabel().setWrap(true);
        discLabel.getLabel().setAlignment(Align.center);


        connectButton = new Image(new TextureRegionDrawable(atlas.findRegion("fb_connect")));
        connectButton.addListener(listener);

        // The table has two columns: full-width rows use colspan 2, and each benefit row pairs a
        // fixed 20x26 bullet with a text cell that takes the remaining width.
        this.add(connectTitleTab).colspan(2).expandX().fillX();
        this.row();
        // The connect image row expands in both directions, so it absorbs spare vertical space
        // between the title and the benefits.
        this.add(connectButton).colspan(2).expand();
        this.row();
        // The bullet's top padding of 33 is 13 more than the text's 20, which starts the bullet 13
        // units below the top of its text.
        this.add(bulletImage1).top().padTop(33).width(20).height(26).padLeft(20).expand(false, false);
        this.add(benefitOne).top().padTop(20).padRight(20).padLeft(20).expandX().fillX().left();
        this.row();
        this.add(bulletImage2).top().padTop(33).width(20).height(26).padLeft(20).expand(false, false);
        this.add(benefitTwo).top().padTop(20).padRight(20).padLeft(20).expandX().fillX().left();
        this.row();
        this.add(bulletImage3).top().padTop(33).width(20).height(26).padLeft(20).expand(false, false);
        this.add(benefitThree).top().padTop(20).padRight(20).padLeft(20).expandX().fillX().left();
        this.row();
        this.add(discLabel).colspan(2).expandX().fillX();
    }
}
