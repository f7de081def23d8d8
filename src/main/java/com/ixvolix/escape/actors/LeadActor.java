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

public final class LeadActor extends Actor {

	private y skeleton;
	private D renderer;
    private n animationState;
    /**
     * Captured in act and used in draw, so the animation only progresses while the actor is
     * visible and drawn.
     */
    private float delta = 0f;

	public LeadActor(TextureAtlas atlas, float playTime, D renderer) {
        this.renderer = renderer;
        C json = new C(atlas);
        json.a(0.265f);

        B lead = json.a(Gdx.files.internal("skels/lead/lead.json"));
        skeleton = new y(lead);

        q stateData = new q(lead);
        stateData.a(0.2f);
        stateData.a("death_from_wreck_down_ghaseet", "death_from_wreck_down_fall", 0.5f);
        stateData.a("jump_down", "standing", 0.08f);
        stateData.a("run", "standing", 0.12f);

        animationState = new n(stateData);

        // The looping "standing" animation is queued on track 1 at construction, so the actor
        // animates from its first draw with no outside call.
        animationState.a(1, "standing", true, 0f);
        animationState.b(0.5f);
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

        // Unlike the crane and chain actors, there is no on/off flag here; every drawn frame
        // advances the animation.
        animationState.a(delta);

        animationState.a(skeleton);
        skeleton.a(getX(), getY());
        skeleton.a();

        renderer.a(batch, skeleton);

    }
}
