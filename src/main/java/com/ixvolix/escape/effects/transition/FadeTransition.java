/*
 * Fades a full-screen sprite in or out with the game's tween manager and draws it with the
 * manager's batch on every update. start() kills earlier tweens on the sprite, sets its starting
 * colour, and runs a timeline of the tween, a pause and a start delay. When the timeline
 * completes, onEvent sets the manager's state to undefined, which stops TransitionManager from
 * updating it, and then notifies the listener. The texture constructor fixes duration at 0.5,
 * delay and pause at 0, and type at 1.
 */
package com.ixvolix.escape.effects.transition;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.equations.Expo;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.ixvolix.escape.EscapeGame;

public final class FadeTransition extends Transition implements TweenCallback {

    private Sprite      sprite;
    private FadeType    type2;
    private boolean     textureOwned = false;
    private TweenEquation ease;


    public FadeTransition(final int type, final Texture texture, final TransitionManager manager, final FadeType type2, final TransitionListener listener, final float duration, final float delay, final float pause) {
        super(manager, listener, 0.5f, 0f, 0f);
        this.type2 = type2;
        this.type  = 1;
        // The sprite uses the whole texture, and that texture is disposed with this transition
        // only if setTextureOwned(true) was called.
        setRegion(new TextureRegion(texture));
    }


    public FadeTransition(int type, final TransitionManager manager, final FadeType type2, final TransitionListener listener, final float duration, final float delay, final float pause) {
        super(manager, listener, duration, delay, pause);

        this.type2   = type2;
        this.type    = type;

        // This constructor takes the black_patch region from an atlas fetched from the level
        // manager's assets, so that atlas must already be loaded.
        setRegion(manager.game.levelManager.assets.get("texture_atlases/buildings.atlas", TextureAtlas.class).findRegion("black_patch"));
    }


    //updates the region used to tween transitions
    private void setRegion(TextureRegion region) {
        this.sprite = new Sprite(region);
        this.sprite.setOrigin(0.0f, 0.0f);
        this.sprite.setPosition(0.0f, 0.0f);
        // The size matches the 1280 by worldScale projection that TransitionManager gives its
        // batch, so from the origin the sprite covers the whole view.
        this.sprite.setSize(1280.0f, EscapeGame.worldScale);
    }


    @Override
    public final void start() {
        super.start();
        // Killing existing tweens first keeps a restarted transition from running two timelines on
        // the same sprite.
        manager.game.tweenManager.killTarget(sprite);
        switch (this.type2) {
            // fade_in starts fully opaque and tweens type 5 toward 0, easing with Expo.OUT by
            // default. fade_out starts at alpha 0 and tweens toward 1 with Expo.INOUT. Either
            // default is replaced by an equation given to setEase.
            case fade_in : {
                this.sprite.setColor(1.0f, 1.0f, 1.0f, 1.0f);
                Timeline.createSequence()
                .push(Tween.to(sprite, 5, duration).ease(ease == null ? Expo.OUT : ease).target(0.0f))
                .pushPause(pause)
                .delay(delay)
                .setCallback(this)
                .start(manager.game.tweenManager);
                break;
            }

            case fade_out : {
                this.sprite.setColor(1.0f, 1.0f, 1.0f, 0.0f);
                Timeline.createSequence()
                .push(Tween.to(sprite, 5, duration).ease(ease == null ? Expo.INOUT : ease).target(1.0f))
                .pushPause(pause)
                .delay(delay)
                .setCallback(this)
                .start(manager.game.tweenManager);
                break;
            }
            default : break;
        }
    }


    @Override
    public final void update(final float delta) {
        super.update(delta);
        // Each update draws inside its own begin/end pair, so it must not run while manager.batch
        // is already drawing.
        manager.batch.begin();
        sprite.draw(manager.batch);
        manager.batch.end();
    }


    public final void setEase(final TweenEquation ease) {
        this.ease = ease;
    }


    public final void setTextureOwned(final boolean isOwner) {
        this.textureOwned = isOwner;
    }


    @Override
    public final void dispose() {
        if (textureOwned) sprite.getTexture().dispose();
    }


    @Override
    public final void onEvent(final int type, final BaseTween<?> source) {
        switch (type) {
            case TweenCallback.COMPLETE :
                manager.state = TransitionState.undefined;
                if (listener != null) listener.onFinished(this);
                break;
        }
    }

}
