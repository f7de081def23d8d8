/*
 * Shows a list of entries as a floating panel over a backdrop that catches taps, and reports the
 * chosen entry to a MenuItemListener. addItems appends entries and rebuilds the rows, measuring
 * the label text to size the panel. showAt places the panel so its top edge sits at a given
 * actor's origin, clamped to the stage, and fades it in if the popup was hidden. Row taps go
 * through PopupItemListener and backdrop taps through PopupDismissListener, and both end in
 * dismiss.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.I18NBundle;
import com.ixvolix.escape.actors.HideActorTask;
import com.ixvolix.escape.actors.listeners.LabelStyle;
import com.ixvolix.escape.actors.listeners.StyledLabel;
import com.ixvolix.escape.widgets.FontSet;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

import java.util.ArrayList;

public final class PopupMenu
extends Group
{
    MenuItemListener itemListener;
    /**
     * Entries in display order. PopupItemListener looks up its entry here by row index, so the
     * rows must be rebuilt whenever this list changes.
     */
    ArrayList<TabEntry> items;
    MenuHost screen;
    private ClickListener dismissListener;
    private Table contentTable;
    /**
     * Panel size computed in rebuild from measured text and fixed padding; showAt uses it to
     * position and clamp the panel.
     */
    private float contentWidth;
    private float contentHeight;
    private TextureAtlas atlas;
    private FontSet fontSet;
    /**
     * Fills the parent and takes touch so it catches taps outside the panel. It is added before
     * contentTable, so it is drawn under the panel and hit-tested after it.
     */
    public Table backdrop;
    
    public PopupMenu(final MenuHost screen, final TextureAtlas atlas, final I18NBundle i18NBundle, final FontSet fontSet) {
        this.dismissListener = new PopupDismissListener(this);
        this.screen = screen;
        this.atlas = atlas;
        this.fontSet = fontSet;
        this.items = new ArrayList<TabEntry>();
        (this.contentTable = new Table()).setBackground(new NinePatchDrawable(atlas.createPatch("bg_popup_white")));
        this.contentTable.pad(0.0f).padBottom(9.0f);
        (this.backdrop = new Table()).setFillParent(true);
        this.backdrop.setTouchable(Touchable.enabled);
        this.backdrop.addListener(this.dismissListener);
        this.addActor(this.backdrop);
        this.addActor(this.contentTable);
    }
    
    /**
     * Recreates every row from items and recomputes the panel size. The width starts at 280 and
     * grows to the widest label, as measured by the font against a width of 350.
     */
    private void rebuild() {
        this.contentTable.clearChildren();
        this.contentHeight = 0.0f;
        float contentWidth = 280.0f;
        for (int i = 0; i < this.items.size(); ++i) {
            final TabEntry menuItem = this.items.get(i);
            // A divider goes before every row except the first, so n items give n-1 dividers, each
            // adding 2 to the height.
            if (i != 0) {
                final Image divider = new Image(new NinePatchDrawable(this.atlas.createPatch("line_straight_black")));
                this.contentTable.row();
                this.contentTable.add(divider).expandX().fillX().height(2.0f).padLeft(10.5f).padRight(11.5f);
                this.contentHeight += 2.0f;
                this.contentTable.row();
            }
            final LabelStyle labelStyle = new LabelStyle(this.fontSet, new Color(808464639));
            final StyledLabel styledLabel = new StyledLabel(menuItem.getLabel(), labelStyle);
            styledLabel.setWrap(true);
            styledLabel.setTweenEnabled(true);
            final GlyphLayout layout = labelStyle.font.measure(menuItem.getLabel(), 350.0f);
            if (layout.width > contentWidth) {
                contentWidth = layout.width;
            }
            this.contentHeight += layout.height;
            final Table table = new Table();
            table.setTouchable(Touchable.enabled);
            table.setName(Integer.toString(menuItem.getCount()));
            table.add(styledLabel).expandX().fillX().padLeft(25.0f).padRight(25.0f).padTop(25.0f).padBottom(25.0f);
            // The listener keeps the loop index, which matches this row's position in items.
            table.addListener(new PopupItemListener(this, i));
            // Each row adds its text height, 25 of top padding, 25 of bottom padding and a further
            // 30. For example, two items 40 high give (40+80)*2 + 2 for the divider = 242.
            this.contentHeight += 25.0f;
            this.contentHeight += 25.0f;
            this.contentHeight += 30.0f;
            this.contentTable.add(table).expandX().fillX();
        }
        this.contentTable.setWidth(contentWidth);
        this.contentTable.setHeight(this.contentHeight);
        this.contentWidth = contentWidth;
    }
    
    /**
     * Empties the list; rebuild then leaves the panel with no rows, height 0 and width 280.
     */
    public final void clearItems() {
        this.items.clear();
        this.contentTable.clearChildren();
        this.rebuild();
    }
    
    /**
     * Reads the stage width, so the popup must already be on a stage. Example: an actor at (700,
     * 300) on an 800-wide stage with a 300x242 panel gives y = 58, and x is clamped from 700 to
     * 500.
     */
    public final void showAt(final Actor actor) {
        final Vector2 localToStageCoordinates = actor.localToStageCoordinates(new Vector2(0.0f, 0.0f));
        localToStageCoordinates.y -= this.contentHeight;
        if (localToStageCoordinates.y < 0.0f) {
            localToStageCoordinates.y = 0.0f;
        }
        if (localToStageCoordinates.x + this.contentWidth > this.contentTable.getStage().getWidth()) {
            localToStageCoordinates.x = this.contentTable.getStage().getWidth() - this.contentWidth;
        }
        this.contentTable.setPosition(localToStageCoordinates.x, localToStageCoordinates.y);
        // The fade starts only when the popup was hidden, so calling showAt again while it is open
        // just moves the panel.
        if (!this.isVisible()) {
            this.setVisible(true);
            this.contentTable.clearActions();
            this.contentTable.setScale(0.6f);
            this.contentTable.addAction(Actions.parallel(Actions.sequence(Actions.alpha(0.0f), Actions.fadeIn(0.1f))));
        }
    }
    
    public final void setItemListener(final MenuItemListener itemListener) {
        this.itemListener = itemListener;
    }
    
    /**
     * true hides the popup at once. false fades the panel out over 0.1 s and then runs
     * HideActorTask with the host.
     */
    public final void dismiss(final boolean b) {
        if (b) {
            this.setVisible(false);
        }
        else {
            this.contentTable.addAction(Actions.parallel(Actions.sequence(Actions.fadeOut(0.1f), Actions.run(new HideActorTask(this, this.screen)))));
        }
    }
    
    /**
     * Appends to any existing entries rather than replacing them; call clearItems first to get a
     * new list.
     */
    public final void addItems(final TabEntry... array) {
        for (int i = 0; i < array.length; ++i) {
            this.items.add(array[i]);
        }
        this.rebuild();
    }
}
