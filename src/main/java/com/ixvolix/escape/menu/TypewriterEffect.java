/*
 * Times a text reveal. progress tweens linearly from 0 to 1 + length / 20, and getVisibleFraction
 * divides it back down to a 0-to-1 fraction of the text, or returns 1 when instant is set. start
 * with tag 0 launches the tween only when the current mode differs. Completion resets mode to 1 so
 * the next start(0) runs again.
 */
package com.ixvolix.escape.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.primitives.MutableFloat;

import com.badlogic.gdx.graphics.Color;

public final class TypewriterEffect implements TweenCallback
{
    private float speed;
    private boolean instant;

    public MutableFloat progress;
    public Color color;

    private int mode;

    public TypewriterEffect()
    {
        speed = 1.0f;
        progress = new MutableFloat(0f);
        instant = false;
        color = new Color();
        reset(1);
    }

    private void reset(int i)
    {
        // Passing tag 1 only sets mode to 1; no tween is created, so the null manager and the text
        // are never used.
        start(1, null, " ", 0);
    }

    public final float getVisibleFraction(CharSequence text)
    {
        return instant ? 1f : (progress.floatValue() / (1f + (text.length() / 20f)));
    }

    public final void setSpeed(float speed)
    {
        this.speed = speed;
    }

    public final void start(int tag, TweenManager tweenManager, CharSequence text, float delay)
    {
        if (this.mode != tag)
        {
            this.mode = tag;
            if (mode == 0)
            {
                progress.setValue(0f);
                // Example: 40 characters at speed 1 take 40 * 0.015384615 ≈ 0.615 s to reach 3,
                // and the same text gives a fraction of 3 / 3 = 1 at the end.
                float duration = text.length() * 0.015384615f / speed;
                float endVal = 1f + (text.length() / 20f);
                
                Tween.to(progress, -1, duration)
                        .target(endVal)
                        .delay(delay)
                        .ease(Linear.INOUT)
                        .setCallback(this)
                        .start(tweenManager);
            }
        }
    }
    
    public final void setInstant(boolean instant)
    {
        this.instant = instant;
    }

    public final float getDuration(CharSequence text)
    {
        return text.length() * 0.015384615f / speed;
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source)
    {
        if(type == COMPLETE)
        {
            reset(1);
        }
    }
}
