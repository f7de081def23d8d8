/*
 * A yes/no dialog: a translucent rectangle behind a table holding a wrapped, centred title above
 * two side-by-side buttons. The constructors build the widgets and place them, and one of them
 * first looks up the three strings as bundle keys. Callers attach click handlers through the two
 * listener setters. They then slide the dialog in with show and out with hide. Both methods move
 * the group and its backdrop by one and a half dialog heights, so the offsets only cancel when
 * show and hide alternate. The shown flag that isAvailable returns changes as soon as each call
 * starts, not when its animation ends.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.I18NBundle;
import com.ixvolix.escape.actors.HideActorTask;
import com.ixvolix.escape.actors.ShapeRectActor;
import com.ixvolix.escape.actors.listeners.LabelStyle;
import com.ixvolix.escape.actors.listeners.StyledLabel;
import com.ixvolix.escape.data.Availability;
import com.ixvolix.escape.data.EnableTouchTask;
import com.ixvolix.escape.widgets.ButtonStyle;
import com.ixvolix.escape.widgets.FontSet;
import com.ixvolix.escape.widgets.TextButton;
import com.ixvolix.escape.ui.menu.MenuHost;

public final class ConfirmDialog extends Group implements Availability {
    
    public TextButton negativeButton;
    
    private ShapeRectActor dimmer;
    private StyledLabel titleLabel;
    private Table content;
    private TextButton positiveButton;
    /**
     * Package-private so ConfirmDialogRenderer can draw the backdrop with the renderer passed into
     * the constructor.
     */
    ShapeRenderer renderer;
    
    private MenuHost game;
    private boolean shown = false;
    
    /**
     * The three text arguments are keys into the bundle, and each is resolved before any widget is
     * built.
     */
    public ConfirmDialog(MenuHost game, I18NBundle bundle, String title,String positive, String negative, ShapeRenderer renderer, FontSet font) {
        this.game = game;
        this.renderer = renderer;
        build(bundle.get(title), bundle.get(positive), bundle.get(negative), font);
        layout();
    }

    /**
     * Uses the strings exactly as given and leaves game unset, so hide(false) hands HideActorTask
     * a null host.
     */
    public ConfirmDialog(String title,String positive, String negative, ShapeRenderer renderer, FontSet font) {
        this.renderer = renderer;
        build(title, positive, negative, font);
        layout();
    }

    /**
     * Literal text as above; hide(false) passes game to HideActorTask, which gives the menu its
     * input back.
     */
    public ConfirmDialog(MenuHost game, String title,String positive, String negative, ShapeRenderer renderer, FontSet font) {
        this(title, positive, negative, renderer, font);
        this.game = game;
    }
    
    private void build(String title, String positive, String negative, FontSet font) {
        // Background
        dimmer = new ConfirmDialogRenderer(this, 0xbb);
        
        // Dialog content
        content = new Table();
        content.pad(20);
        
        // Text
        LabelStyle style = new LabelStyle(font, new Color(Color.WHITE));
        titleLabel = new StyledLabel(title, style);
        titleLabel.setTweenEnabled(true);
        titleLabel.setWrap(true);
        titleLabel.setAlignment(Align.center);
        
        // Buttons
        ButtonStyle bstyle = new ButtonStyle();
        bstyle.font = font;
        // Both buttons share this one style object, so changing it later affects both.
        bstyle.fontColor = new Color(Color.WHITE);
        positiveButton = new TextButton(positive, bstyle);
        positiveButton.getLabel().setTweenEnabled(true);
        
        negativeButton = new TextButton(negative, bstyle);
        negativeButton.getLabel().setTweenEnabled(true);
    }
    
    private void layout() {
        // The dimmer is added before the content, so it draws beneath the title and buttons.
        addActor(dimmer);
        
        // The title spans both button columns and fills the full width, which gives its wrapping a
        // width to break against.
        content.add(titleLabel).colspan(2).expandX().fillX();
        content.row();
        // Each button cell is sized from the button's own width and height, scaled by 1.13 and
        // 1.32, and padTop leaves 20 units below the title.
        content.add(positiveButton).padTop(20).expandX().size(Value.percentWidth(1.13f), Value.percentHeight(1.32f));
        content.add(negativeButton).padTop(20).expandX().size(Value.percentWidth(1.13f), Value.percentHeight(1.32f));
        
        addActor(content);
    }
    
    public final void setPositiveListener(ClickListener clickListener) {
        // Every listener on the button is removed before the new one is added, so after two calls
        // only the second listener responds.
        positiveButton.clearListeners();
        positiveButton.addListener(clickListener);
    }
    
    /**
     * Unless immediate, the buttons stay untouchable until the entrance finishes. The parallel step lasts 0.5s (the
     * longer fade), plus a 0.03s delay, so taps work from 0.53s.
     */
    public final void show(boolean immediate) {
        shown  = true;
        setVisible(true);
        setTouchable(Touchable.enabled);
        
        if (immediate) {
            // Jumps straight to the end state of the animated path: the same drop of 1.5 heights
            // (a 400-high dialog moves down 600) and full opacity.
            moveBy(0, -getHeight()*1.5f);
            dimmer.moveBy(0, -getHeight()*1.5f);
            getColor().a = 1f;
            dimmer.getColor().a = 1f;
            positiveButton.setTouchable(Touchable.enabled);
            negativeButton.setTouchable(Touchable.enabled);
            return;
        }
        
        positiveButton.setTouchable(Touchable.disabled);
        negativeButton.setTouchable(Touchable.disabled);
        
        addAction(Actions.sequence(Actions.parallel(Actions.moveBy(0, -getHeight()*1.5f, 0.3f, Interpolation.circleOut), Actions.fadeIn(0.5f)), Actions.delay(0.03f), Actions.run(new EnableTouchTask(positiveButton)),Actions.run(new EnableTouchTask(negativeButton))));
        // The dimmer gets the same slide and fade but no touch steps, because only the buttons
        // need to wait.
        dimmer.addAction(Actions.parallel(Actions.moveBy(0, -getHeight()*1.5f, 0.3f, Interpolation.circleOut), Actions.fadeIn(0.5f)));
    }

    @Override
    public final boolean isAvailable() {
        return shown;
    }
    
    public final void setNegativeListener(ClickListener clickListener) {
        negativeButton.clearListeners();
        negativeButton.addListener(clickListener);
    }
    
    public final void hide(boolean immediate) {
        // Touch on the whole group is cut off before any animation starts, so neither button can
        // fire while the dialog leaves.
        shown = false;
        setTouchable(Touchable.disabled);
        
        if (immediate) {
            // Reverses show's drop by moving up 1.5 heights and hides at once, with no fade, so
            // alpha keeps its current value.
            setVisible(false);
            moveBy(0, getHeight()*1.5f);
            dimmer.moveBy(0, getHeight()*1.5f);
        } else {
            // The 0.3s slide finishes before the 0.5s fade; HideActorTask runs only after both
            // have ended.
            addAction(Actions.sequence(Actions.parallel(Actions.moveBy(0, getHeight()*1.5f, 0.3f, Interpolation.circleIn),Actions.fadeOut(0.5f)), Actions.run(new HideActorTask(this, game))));
            dimmer.addAction(Actions.parallel(Actions.moveBy(0, getHeight()*1.5f, 0.3f, Interpolation.circleIn), Actions.fadeOut(0.5f)));
        }
    }
    
    @Override
    public final void setPosition(float x, float y, int alignment) {
        // Only this aligned overload re-syncs the dimmer to the dialog's origin; moveBy does not,
        // which is why show and hide move the dimmer themselves.
        super.setPosition(x, y, alignment);
        dimmer.setPosition(getX(), getY());
    }
    
    @Override
    protected final void sizeChanged() {
        super.sizeChanged();
        // Keeps the backdrop on the dialog's origin and at its size, and makes the content table
        // fill the dialog so the title and buttons lay out inside it.
        dimmer.setPosition(getX(), getY());
        dimmer.setSize(getWidth(), getHeight());
        content.setSize(getWidth(), getHeight());
    }
}
