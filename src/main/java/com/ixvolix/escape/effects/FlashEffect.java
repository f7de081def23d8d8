/*
 * Tints the whole camera view with a colour whose alpha is driven by tweens on a MutableFloat.
 * flash starts a short rise to the requested level followed by a fade to zero. Once mode ends in
 * off, while strobe mode re-enters flash on completion with the stored owner and level, so the
 * pulse repeats until the state changes. render draws only while the state is not off and alpha is
 * above zero.
 */
package com.ixvolix.escape.effects;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.primitives.MutableFloat;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public final class FlashEffect implements TweenCallback {

    private FlashState state;

    private float flashAlpha;
    private WorldView owner;
    private Color savedColor;

    private final Color flashColor;
    private TextureRegion patchRegion;
    private MutableFloat alpha;
    private float flashWidth;
    private float flashHeight;

    public FlashEffect(TextureAtlas atlas) {
        patchRegion = atlas.findRegion("white_patch");
        flashColor = new Color(0x8b0000ff);

        setState(FlashState.off);
        alpha = new MutableFloat(0f);
    }


    public final void render(Batch batch, OrthographicCamera camera) {
        if (state.equals(FlashState.off) || alpha.floatValue() <= 0.0f)
            return;

        savedColor = new Color(batch.getColor());

        flashColor.a = alpha.floatValue();
        batch.setColor(flashColor);
        flashWidth = camera.viewportWidth * camera.zoom;
        flashHeight = camera.viewportHeight * camera.zoom;
        batch.draw(patchRegion, camera.position.x - flashWidth * 0.5f, camera.position.y - flashHeight * 0.5f, flashWidth, flashHeight);
        // The batch colour is restored with alpha forced to 1, not its earlier alpha.
        savedColor.a = 1.0f;
        batch.setColor(savedColor);
    }

    public final void flash(WorldView owner, float level, boolean once) {
        // Nothing starts while on_once runs. During a strobe, a repeat strobe call only updates
        // level and owner for the next cycle. A once call starts its own timeline and moves to
        // on_once, so the strobe's completion no longer restarts it.
        if (state.equals(FlashState.off) || (state.equals(FlashState.on_strobe))) {
            if (once) {
                // Alpha rises to level in 0.01 s, then fades to zero over 0.5 s; the strobe uses
                // 0.7 s.
                Timeline timeline = Timeline.createSequence()
                        .push(Tween.to(alpha, -1, 0.01f).target(level))
                        .push(Tween.to(alpha, -1, 0.5f).target(0.0f))
                        .setCallback(this);
                timeline.start(owner.game.tweens);
                setState(FlashState.on_once);
            } else {
                flashAlpha = level;
                this.owner = owner;
                if (state.equals(FlashState.on_strobe))
                    return;
                Timeline timeline = Timeline.createSequence()
                        .push(Tween.to(alpha, -1, 0.01f).target(level))
                        .push(Tween.to(alpha, -1, 0.7f).target(0.0f))
                        .setCallback(this);
                timeline.start(owner.game.tweens);
                setState(FlashState.on_strobe);
            }
        }

    }

    public final void setState(FlashState value) {
        state = value;
        if (state.equals(FlashState.off)) {
        }
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {
        if (type == TweenCallback.COMPLETE) {
            // The state is set to off first so that flash's guard lets the next strobe cycle
            // start.
            if (state.equals(FlashState.on_strobe)) {
                // recurse
                this.setState(FlashState.off);
                this.flash(owner, flashAlpha, false);
            } else {
                this.setState(FlashState.off);
            }
        }
    }
}
