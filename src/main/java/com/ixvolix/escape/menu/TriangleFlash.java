/*
 * Scene2d actor that draws two translucent triangles with a ShapeRenderer, each shifted by its own
 * offset vector that tweens slide back to zero. animate() with state 2 starts the slide. When the
 * offset B tween completes, reset(1) leaves state at 1, so the triangles keep drawing at rest.
 * draw() pauses the stage's batch for the shape pass and resumes it afterwards, and draws nothing
 * while state is 0.
 */
package com.ixvolix.escape.menu;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Two translucent triangles that slide into place over the menu.
 */
public final class TriangleFlash extends Actor implements TweenCallback {
    private ShapeRenderer renderer;
    private Vector2 offsetA;
    private Vector2 offsetB;
    private Color colorA;
    private Color colorB;
    /**
     * 0 hides both triangles; 1 and 2 draw them; only 2 starts tweens.
     */
    private int state;
    private int index;
    /**
     * Reused vertex scratch arrays, so draw() allocates nothing per frame.
     */
    private float[] xs = new float[3];
    private float[] ys = new float[3];
    private Color tmpColor = new Color();

    public TriangleFlash(ShapeRenderer renderer) {
        this.renderer = renderer;
        this.offsetA = new Vector2();
        this.offsetB = new Vector2();
        this.colorA = new Color(0x0000008c);
        this.colorB = new Color(0x0000008c);
        // Sets state to 1, so the actor is drawn from construction on.
        reset(0);
    }

    // The argument is passed on as the duration; the state is always set to 1
    private void reset(int duration) {
        animate(duration, 1, null, -1, -1, -1, -1);
    }

    public final void animate(float duration, int state, TweenManager manager, float x1, float y1, float x2, float y2) {
        this.state = state;
        if (state == 2) {
            // Triangle A starts at (x1, −y1) and B at (−x2, −y2) from rest. With duration 1, A
            // slides home in 0.8 s and B in 0.75 s.
            offsetA.set(x1, -y1);
            offsetB.set(-x2, -y2);

            final float t1 = duration * 0.8f;
            final float t2 = duration * 0.8f;
            final float t3 = duration * 0.75f;

            final float start = 0;

            Tween.to(this.offsetA, 3, t1).target(0, 0).ease(Quad.IN).start(manager);
            Tween.to(this.offsetA, 3, t2).target(0, 0).ease(Quad.IN).start(manager);

            // Only this tween reports back, so completion is signalled when B lands.
            Tween.to(this.offsetB, 3, t3).target(0, 0).delay(start).setCallback(this).
                    ease(Quad.IN).start(manager);
        }
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // A SpriteBatch and a ShapeRenderer can't draw at the same time, so the batch is ended
        // here. It is always restarted at the end, even when nothing is drawn.
        batch.end();
        if (state != 0) {
            renderer.begin(ShapeRenderer.ShapeType.Filled);
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

            // Triangle A for width 100 and height 50 is (−8, 0), (100, 0), (100, 40), before the
            // offset and actor position are added.
            xs[0] = -(getWidth() * 0.08f);
            ys[0] = 0;
            xs[1] = getWidth();
            ys[1] = 0;
            xs[2] = xs[1];
            ys[2] = getHeight() * 0.8f;

            for (index = 0; index < xs.length; index++) {
                xs[index] += offsetA.x + getX();
                ys[index] += offsetA.y + getY();
            }

            tmpColor.set(colorA);
            // Final alpha = base alpha × actor alpha × parent alpha.
            tmpColor.a *= getColor().a;
            tmpColor.a *= parentAlpha;
            renderer.setColor(tmpColor);
            renderer.triangle(xs[0], ys[0], xs[1], ys[1], xs[2], ys[2]);

            // Triangle B for 100 × 50 is (0, 0), (50, 0), (0, 40), with its right angle on the
            // left where A's is on the right.
            xs[0] = 0;
            ys[0] = 0;
            xs[1] = getWidth() * 0.5f;
            ys[1] = 0;
            xs[2] = xs[0];
            ys[2] = getHeight() * 0.8f;

            for (index = 0; index < xs.length; index++) {
                xs[index] += offsetB.x + getX();
                ys[index] += offsetB.y + getY();
            }

            tmpColor.set(colorB);
            tmpColor.a *= getColor().a;
            tmpColor.a *= parentAlpha;
            renderer.setColor(tmpColor);
            renderer.triangle(xs[0], ys[0], xs[1], ys[1], xs[2], ys[2]);

            renderer.end();
        }
        batch.begin();
    }

    @Override
    public final void onEvent(int type, BaseTween<?> source) {

        if (type == TweenCallback.COMPLETE) {
            // Returns to the resting state 1. The -1 coordinates passed along are not read because
            // the state is not 2.
            reset(1);
        }
    }
}
