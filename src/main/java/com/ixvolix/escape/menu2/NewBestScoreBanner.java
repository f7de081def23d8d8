/*
 * A group with one centred label showing the localized new-best-score text. show makes the banner
 * visible and touchable, starts the label tween and blink, and can schedule HideBannerTask to
 * dismiss it. hide either hides it at once or fades the label out before HideActorTask hides the
 * group. sizeChanged keeps the label centred at half the width and 80% of the height.
 */
package com.ixvolix.escape.menu2;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.Align;
import com.ixvolix.escape.actors.HideActorTask;
import com.ixvolix.escape.actors.listeners.LabelStyle;
import com.ixvolix.escape.actors.listeners.StyledLabel;
import com.ixvolix.escape.data.ActorHelper;
import com.ixvolix.escape.widgets.FontSet;

public final class NewBestScoreBanner extends Group {
    private StyledLabel label;
    private Runnable hideTask = new HideBannerTask(this);

    public NewBestScoreBanner(I18NBundle i18NBundle, FontSet fontSet) {
        LabelStyle labelStyle = new LabelStyle(fontSet, new Color(Color.WHITE));
        this.label = new StyledLabel(i18NBundle.get("new_best_score"), labelStyle);
        this.label.setAlignment(Align.center);
        this.label.setTweenSpeed(0.3f);
        this.addActor(this.label);
    }

    public final void hide(boolean instant) {
        // Clearing first stops a running fade-in or fade-out from fighting the new one. Touch is
        // disabled straight away, even while the fade is still playing.
        this.label.clearActions();
        this.setTouchable(Touchable.disabled);
        if (instant) {
            this.label.addAction(Actions.alpha(0.0f));
            this.setVisible(false);
            return;
        }
        this.label.addAction(Actions.sequence(Actions.fadeOut(0.5f, Interpolation.pow3In), Actions.run(new HideActorTask(this, null))));
    }

    public final void show(boolean longBlink, boolean dismissAfterDelay, float dimens, TweenManager tweenManager) {
        this.label.clearActions();
        // Clearing the group's actions cancels an auto-hide left pending by an earlier show.
        this.clearActions();
        this.setVisible(true);
        this.setTouchable(Touchable.enabled);
        this.label.addAction(Actions.alpha(1.0f));
        float textWidth = this.label.getTextWidth();
        this.label.startTween(tweenManager);
        ActorHelper.blinkActor(this.label, textWidth, true);
        // With dismissAfterDelay true and a text width of 2, the delay is 5.0 before hideTask
        // runs. When it is false, two 0.01 delays run and nothing hides the banner.
        this.addAction(Actions.sequence(Actions.delay(dismissAfterDelay ? 3.0f + textWidth : 0.01f), dismissAfterDelay ? Actions.run(this.hideTask) : Actions.delay(0.01f)));
    }

    @Override
    protected final void sizeChanged() {
        super.sizeChanged();
        // Align 1 centres the label on this point. A 400x300 banner puts the label's centre at
        // (200, 240).
        this.label.setPosition(this.getWidth() * 0.5f, this.getHeight() * 0.8f, 1);
    }
}
