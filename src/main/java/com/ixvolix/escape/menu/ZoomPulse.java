/*
 * Holds a tweenable zoom value and a state. MenuScene calls applyZoom every frame, which copies
 * the value onto the camera's zoom only while the state is nonzero. A completed tween resets the
 * state through setState(0).
 */
package com.ixvolix.escape.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Quad;
import aurelienribon.tweenengine.primitives.MutableFloat;

public final class ZoomPulse implements TweenCallback
{
    private int state;

    private MutableFloat zoom;

    public ZoomPulse()
    {
        zoom = new MutableFloat(1f);
        setState(0);
    }

    private void setState(int newState)
    {
        state = 0;

        if (state == 1)
        {
            zoom.setValue(-1);
            Tween.to(zoom, -1, 0.4f).target(-1f).ease(Quad.IN)
                    .setCallback(this).start(null);
        }
    }

    public final void applyZoom(MenuScene gameScreen)
    {
        // State 0 leaves the camera's zoom to whatever else sets it.
        if (state != 0)
        {
            gameScreen.camera.zoom = zoom.floatValue();
        }
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source)
    {
        if (type == TweenCallback.COMPLETE)
        {
            setState(0);
        }
    }
}
