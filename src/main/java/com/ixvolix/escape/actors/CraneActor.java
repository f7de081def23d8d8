package com.ixvolix.escape.actors;

import com.b.a.B;
import com.b.a.C;
import com.b.a.D;
import com.b.a.n;
import com.b.a.q;
import com.b.a.y;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class CraneActor extends Actor {

	private y skeleton;
	private D renderer;
    private n animationState;
    /**
     * Set in act and used in draw, so animation time only advances on frames where the actor is
     * actually drawn.
     */
    private float delta = 0f;

    public boolean playing = false;
    /**
     * Starts true so the first draw with playing false clears it. After that, setting playing to
     * true triggers the block below once.
     */
    private boolean animating = true;

	public CraneActor(TextureAtlas atlas, float playTime, D renderer) {
        this.renderer = renderer;
        C json = new C(atlas);
        json.a(0.8f);

        B crane = json.a(Gdx.files.internal("skels/crane/crane.json"));
        skeleton = new y(crane);

        q stateData = new q(crane);
        stateData.a(0f);

        animationState = new n(stateData);
	}

    @Override
    public final void act(float delta) {
        this.delta = delta;
        super.act(delta);
    }
	 
    @Override
    public final void draw(Batch batch, float parentAlpha) {
        if (!isVisible()) return;
        if (parentAlpha == 0) return;

        D renderer = this.renderer;
        this.getStage().getCamera();

        // Runs only when playing turns from false to true, so "start" and "loop" are not issued
        // again every frame.
        if (playing && !animating) {
            animationState.a(0, "start", false);
            animationState.a(0, "loop", true, 0f);
            animating = true;
        }
        if (!playing && animating) {
            animating = false;
        }
        if (animating) {
            animationState.a(delta);
            animationState.a(skeleton);
        } else skeleton.b();

        skeleton.a(getX(), getY());
        skeleton.a();

        renderer.a(batch, skeleton);
    }
}
