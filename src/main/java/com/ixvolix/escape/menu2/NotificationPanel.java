/*
 * Fills its parent and pins a green strip to the top, holding a wrapped message plus tappable show
 * and dismiss areas, each wired to its own listener. show makes the panel visible and fades it in.
 * hide either hides it at once, or fades it out and then runs a HideActorTask.
 * setNotificationEnabled picks one of two bundle messages and records the choice in the enabled
 * field.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.I18NBundle;
import com.ixvolix.escape.actors.HideActorTask;
import com.ixvolix.escape.actors.listeners.LabelStyle;
import com.ixvolix.escape.actors.listeners.StyledLabel;
import com.ixvolix.escape.ui.menu.MenuHost;

/**
 * Top banner with a message and "show" / "dismiss" buttons.
 */
public final class NotificationPanel extends Table {
    private StyledLabel dismissLabel;
    private TextureAtlas atlas;
    private StyledLabel messageLabel;
    private StyledLabel showLabel;
    private Table panel;
    private DelegatingClickListener showListener;
    private DelegatingClickListener hideListener;
    private I18NBundle bundle;

    MenuHost game;

    boolean enabled = true;

    public NotificationPanel(MenuHost game) {
        this.showListener = new SelectListener(this);
        this.hideListener = new HideClickListener(this);

        this.game = game;
        atlas = game.getMenu().game.uiAtlas;
        // All label texts come from this bundle, including the show and dismiss captions.
        bundle = game.getMenu().game.menu.game.strings;

        this.setFillParent(true);
        this.top();

        LabelStyle labelStyle = new LabelStyle();
        labelStyle.font = game.getMenu().mediumFont;
        labelStyle.color = new Color(Color.WHITE);

        messageLabel = new StyledLabel("", labelStyle);
        messageLabel.setTweenEnabled(true);
        messageLabel.setWrap(true);

        Table showTable = new Table();
        showTable.pad(20);
        // Touch is enabled on the padded tables so the 20-unit padding around each label also
        // receives taps.
        showTable.setTouchable(Touchable.enabled);
        showTable.addListener(showListener);

        Table hideTable = new Table();
        hideTable.pad(20);
        hideTable.setTouchable(Touchable.enabled);
        hideTable.addListener(hideListener);

        showLabel = new StyledLabel(bundle.get("show"), labelStyle);
        showLabel.setTweenEnabled(true);

        dismissLabel = new StyledLabel(bundle.get("dismiss"), labelStyle);
        dismissLabel.setTweenEnabled(true);

        showTable.add(showLabel);
        hideTable.add(dismissLabel);

        panel = new Table();
        panel.background(new NinePatchDrawable(atlas
                .createPatch("bg_green")));

        panel.pad(0).padLeft(40).padRight(40);
        panel.add(messageLabel).padRight(40).expandX().fillX().padTop(20)
                .padBottom(20);
        panel.add(showTable);
        panel.add(hideTable);

        this.add(panel).expandX().fillX();
    }

    /**
     * Clearing pending actions stops a fade-out in progress before its HideActorTask runs. The
     * fade-in then goes from the current alpha to 1 over 0.3 s.
     */
    public final void show(boolean shouldTween) {
        panel.clearActions();
        this.setVisible(true);
        panel.addAction(Actions.fadeIn(.3f));
    }

    public final void hide(boolean immediate) {
        panel.clearActions();
        if (immediate) {
            // Alpha is set through an action, so it applies on the next act; a show called before
            // then clears it.
            panel.addAction(Actions.alpha(.0f));
            setVisible(false);
        } else {
            // After 0.3 s the panel is transparent and HideActorTask runs with the menu host.
            panel.addAction(Actions.sequence(Actions.fadeOut(.3f), Actions.run(new HideActorTask(
                    this, game))));
        }
    }

    public final void setNotificationEnabled(boolean enabled) {
        if (enabled) {
            // True selects the ncnf message and false the ncng message.
            messageLabel.setText((CharSequence) bundle.get("ncnf"));
        } else {
            messageLabel.setText((CharSequence) bundle.get("ncng"));
        }
        this.enabled = enabled;
    }
}
