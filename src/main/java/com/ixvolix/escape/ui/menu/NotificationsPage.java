/*
 * Builds a scrollable list of four tappable rows, each a wrapped label beside a check icon, and
 * keeps the icons in step with four stored notification flags. refresh reads flags 0 to 3 into the
 * icons. A ToggleListener on each row flips its icon and writes all four flags back.
 * updateEnabledState ties the second row to the first: while the first is unchecked, the second is
 * disabled, recoloured, unchecked and its icon hidden. The constructor does not read the stored
 * flags, so refresh has to run before the icons show them.
 */
package com.ixvolix.escape.ui.menu;

import util.NetworkUtil;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.I18NBundle;
import com.ixvolix.escape.actors.listeners.LabelStyle;
import com.ixvolix.escape.actors.listeners.StyledLabel;

public final class NotificationsPage
extends Group
{
    /**
     * Check icons for rows 0 to 3, package-visible so ToggleListener can flip them; they do not
     * take touch, so taps land on the enclosing row.
     */
    ImageButton checkFour;
    ImageButton checkOne;
    ImageButton checkThree;
    ImageButton checkTwo;
    /**
     * Owning screen; ToggleListener calls refreshMenu on it before toggling.
     */
    MenuHost screen;
    private I18NBundle bundle;
    private TextureAtlas atlas;
    private Table rootTable;
    /**
     * Holds the four rows, one per table row, aligned to the top inside the scroll pane.
     */
    private Table listTable;
    private ScrollPane scrollPane;
    private Table rowOne;
    private StyledLabel labelOne;
    private Table rowTwo;
    private Table rowThree;
    private StyledLabel labelTwo;
    private StyledLabel labelThree;
    private Table rowFour;
    private StyledLabel labelFour;
    
    public NotificationsPage(final MenuHost screen) {
        this.screen = screen;
        // Bundle and atlas are taken from the host's menu, so the host must return a menu with its
        // game atlas loaded before this page is built.
        this.bundle = screen.getMenu().getBundle();
        this.atlas = screen.getMenu().game.uiAtlas;
        (this.rootTable = new Table()).setFillParent(true);
        (this.listTable = new Table()).top();
        this.scrollPane = new ScrollPane(this.listTable);
        this.rootTable.add(this.scrollPane).fill().expand();
        this.addActor(this.rootTable);
        final LabelStyle whiteStyle = new LabelStyle(screen.getMenu().mediumFont, new Color(Color.WHITE));
        final LabelStyle whiteStyle2 = new LabelStyle(screen.getMenu().mediumFont, new Color(Color.WHITE));
        // One style object is shared by all four check icons, so editing it changes every row.
        final ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
        style.checked = new TextureRegionDrawable(this.atlas.findRegion("ic_check_checked"));
        style.up = new TextureRegionDrawable(this.atlas.findRegion("ic_check_unchecked"));
        this.listTable.padLeft(10.0f);
        this.listTable.padRight(10.0f);
        (this.rowOne = new Table()).setTouchable(Touchable.enabled);
        // The index chooses which check icon and which stored flag this row toggles; it must match
        // the index order used in refresh.
        this.rowOne.addListener(new ToggleListener(this, 0));
        this.rowOne.setBackground(new NinePatchDrawable(this.atlas.createPatch("bg_challenge_list")));
        this.rowOne.padTop(40.0f);
        this.rowOne.padBottom(45.0f);
        this.rowOne.padLeft(30.0f);
        this.rowOne.padRight(30.0f);
        this.labelOne = new StyledLabel(this.bundle.get("not_set_title_a"), whiteStyle);
        this.labelOne.setWrap(true);
        this.labelOne.setTweenEnabled(true);
        (this.checkOne = new ImageButton(style)).setTouchable(Touchable.disabled);
        this.rowOne.add(this.labelOne).expandX().fillX().padRight(20.0f);
        // The icon is sized to 76% of its own width and height.
        this.rowOne.add(this.checkOne).size(Value.percentWidth(0.76f), Value.percentHeight(0.76f));
        this.listTable.add(this.rowOne).expandX().fillX().padTop(10.0f);
        (this.rowTwo = new Table()).setTouchable(Touchable.enabled);
        this.rowTwo.addListener(new ToggleListener(this, 1));
        this.rowTwo.setBackground(new NinePatchDrawable(this.atlas.createPatch("bg_challenge_list")));
        this.rowTwo.padTop(40.0f);
        this.rowTwo.padBottom(45.0f);
        this.rowTwo.padLeft(30.0f);
        this.rowTwo.padRight(30.0f);
        // Row two has its own style object because updateEnabledState rewrites this style's
        // colour; sharing whiteStyle would recolour rows one, three and four as well.
        this.labelTwo = new StyledLabel(this.bundle.get("not_set_title_b"), whiteStyle2);
        this.labelTwo.setWrap(true);
        this.labelTwo.setTweenEnabled(true);
        (this.checkTwo = new ImageButton(style)).setTouchable(Touchable.disabled);
        this.rowTwo.add(this.labelTwo).expandX().fillX().padRight(20.0f);
        this.rowTwo.add(this.checkTwo).size(Value.percentWidth(0.76f), Value.percentHeight(0.76f));
        // row() starts a new table row so the options stack vertically; the first row is added
        // without one.
        this.listTable.row();
        this.listTable.add(this.rowTwo).expandX().fillX().padTop(10.0f);
        (this.rowThree = new Table()).setTouchable(Touchable.enabled);
        this.rowThree.addListener(new ToggleListener(this, 2));
        this.rowThree.setBackground(new NinePatchDrawable(this.atlas.createPatch("bg_challenge_list")));
        this.rowThree.padTop(40.0f);
        this.rowThree.padBottom(45.0f);
        this.rowThree.padLeft(30.0f);
        this.rowThree.padRight(30.0f);
        this.labelThree = new StyledLabel(this.bundle.get("not_set_title_c"), whiteStyle);
        this.labelThree.setWrap(true);
        this.labelThree.setTweenEnabled(true);
        (this.checkThree = new ImageButton(style)).setTouchable(Touchable.disabled);
        this.rowThree.add(this.labelThree).expandX().fillX().padRight(20.0f);
        this.rowThree.add(this.checkThree).size(Value.percentWidth(0.76f), Value.percentHeight(0.76f));
        this.listTable.row();
        this.listTable.add(this.rowThree).expandX().fillX().padTop(10.0f);
        (this.rowFour = new Table()).setTouchable(Touchable.enabled);
        this.rowFour.addListener(new ToggleListener(this, 3));
        this.rowFour.setBackground(new NinePatchDrawable(this.atlas.createPatch("bg_challenge_list")));
        this.rowFour.padTop(40.0f);
        this.rowFour.padBottom(45.0f);
        this.rowFour.padLeft(30.0f);
        this.rowFour.padRight(30.0f);
        this.labelFour = new StyledLabel(this.bundle.get("not_set_title_d"), whiteStyle);
        this.labelFour.setWrap(true);
        this.labelFour.setTweenEnabled(true);
        (this.checkFour = new ImageButton(style)).setTouchable(Touchable.disabled);
        this.rowFour.add(this.labelFour).expandX().fillX().padRight(20.0f);
        this.rowFour.add(this.checkFour).size(Value.percentWidth(0.76f), Value.percentHeight(0.76f));
        this.listTable.row();
        this.listTable.add(this.rowFour).expandX().fillX().padTop(10.0f);
    }
    
    /**
     * Loads the stored flags into the icons, then applies the row-two rule. When flag 0 is off,
     * the rule shows row two unchecked whatever its stored value, though nothing is written back
     * here.
     */
    public final void refresh() {
        this.checkOne.setChecked(NetworkUtil.isNotificationEnabled(0));
        this.checkTwo.setChecked(NetworkUtil.isNotificationEnabled(1));
        this.checkThree.setChecked(NetworkUtil.isNotificationEnabled(2));
        this.checkFour.setChecked(NetworkUtil.isNotificationEnabled(3));
        this.updateEnabledState();
    }
    
    // The second option can only be used while the first one is checked.
    public final void updateEnabledState() {
        // Disabling row two stops its ToggleListener from firing. Unchecking it here means that
        // the next ToggleListener write stores flag 1 as off.
        if (!this.checkOne.isChecked()) {
            this.rowTwo.setTouchable(Touchable.disabled);
            // A fresh Color is assigned rather than editing the existing one, so no other Color
            // instance is changed.
            this.labelTwo.getStyle().color = new Color(1431655935);
            this.checkTwo.setChecked(false);
            this.checkTwo.setVisible(false);
        }
        else {
            this.rowTwo.setTouchable(Touchable.enabled);
            // Re-enabling shows the icon again but leaves it unchecked, so row two stays off until
            // the user taps it.
            this.labelTwo.getStyle().color = new Color(Color.WHITE);
            this.checkTwo.setVisible(true);
        }
    }
}
