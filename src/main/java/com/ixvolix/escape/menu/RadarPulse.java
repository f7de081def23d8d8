/*
 * Drives the intro radar sweep as an angle in degrees; a tween timeline animates the angle and
 * draw turns it into a filled arc. start queues the timeline and enters state 2. update, called
 * each frame, moves to state 1 once the angle has reached 360. The expand and contract tweens
 * forward every callback event to the listener from setCallback, while the timeline's own callback
 * goes to the caller of start.
 */
package com.ixvolix.escape.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Quad;
import aurelienribon.tweenengine.primitives.MutableFloat;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * The intro radar sweep is in state 2 from start() until sweep reaches 360, then moves to state 1.
 * MenuScene treats state 1 as the end of the masked intro.
 */
public final class RadarPulse implements TweenCallback
{
    public int state;
    private MutableFloat sweep;

    /**
     * Seconds since the last state change, reset by setState.
     */
    private float elapsed;
    private TweenCallback listener;

    public RadarPulse()
    {
        setState(0);
        sweep = new MutableFloat(0);
    }

    private void setState(int state)
    {
        this.state = state;
        this.elapsed = 0;
    }

    public final void update(float delta)
    {
        elapsed += delta;

        if (state == 2)
        {
            if (sweep.floatValue() >= 360)
            {
                setState(1);
            }
        }
    }

    public final void setCallback(TweenCallback listener)
    {
        this.listener = listener;
    }

    public final void start(TweenManager tweenManager, TweenCallback finalCallback)
    {
        // Timeline: the angle is set to 0, then a 1 s pause, a 0.5 s ease to 50, a 2 s pause and a
        // 0.5 s ease to 360. State 1 can therefore be reached about 4 s after start.
        Timeline.createSequence()
                .push(Tween.set(sweep, -1).target(0))
                .pushPause(1.0f)
                .push(Tween.to(sweep, -1, 0.5f).target(50)
                        .setCallbackTriggers(TweenCallback.ANY)
                        .setCallback(this)
                        .setUserData("ident.expand.tween")
                        .ease(Quad.INOUT))
                .pushPause(2.0f)
                .push(Tween.to(sweep, -1, 0.5f).target(360)
                        .setCallbackTriggers(TweenCallback.ANY)
                        .setCallback(this)
                        .setUserData("ident.contract.tween")
                        .ease(Quad.INOUT))
                .setCallback(finalCallback)
                .start(tweenManager);
        setState(2);
    }

    public final void draw(ShapeRenderer shapeRenderer, BobbingTween position, OrthographicCamera camera)
    {
        if (position == null)
        {

        }
        else
        {
            shapeRenderer.setColor(Color.WHITE);
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            // The arc spans sweep degrees centred on 270, pointing down: sweep 50 covers 245 to
            // 295, and sweep 360 is a full disc. Its radius equals the zoomed viewport width, it
            // uses 10 segments, and its centre is at a fixed offset from the cube.
            shapeRenderer.arc(position.position.x + 2.2815003f, position.position.y + 1.4325001f, camera.viewportWidth * camera.zoom, 270 - (sweep.floatValue() * 0.5f), sweep.floatValue(), 10);
            shapeRenderer.end();
        }
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source)
    {
        if (listener != null)
        {
            listener.onEvent(type, source);
        }
    }
}
