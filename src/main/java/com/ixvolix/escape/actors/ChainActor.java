package com.ixvolix.escape.actors;

import com.b.a.B;
import com.b.a.C;
import com.b.a.D;
import com.b.a.H;
import com.b.a.n;
import com.b.a.q;
import com.b.a.y;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class ChainActor extends Actor {

	private y skeleton;
	private D renderer;
    private n animationState;
    private float delta = 0f;

    /**
     * Setting this to true triggers "wake_up" followed by "attack" once. Clearing it stops the
     * animation from advancing.
     */
    public boolean active = false;
    private boolean animating = true;

	public ChainActor(TextureAtlas atlas, float playTime, D renderer) {
        this.renderer = renderer;
        C json = new C(atlas);
        json.a(0.23f);

        B chain = json.a(Gdx.files.internal("skels/evil_chain/evil_chain_with_lead.json"));
        skeleton = new y(chain);

        // keep only the chain's own attachments
        for (int i = 0; i < skeleton.e().size; i++) {
            // Slots whose entry is null are skipped. Names are compared exactly and
            // case-sensitively, and any name outside the six listed gets null passed in.
            com.b.a.a.a_2 attachment = ((H) skeleton.e().get(i)).d();
            if (attachment != null) {
                String name = attachment.a();
                if (!name.equals("bead") && 
                		!name.equals("saw_c") && 
                		!name.equals("saw_b") && 
                		!name.equals("saw_a") &&
                		!name.equals("chain_piece") &&
                		!name.equals("sensor"))
                		((H) skeleton.e().get(i)).a(null);
            }
        }


        q stateData = new q(chain);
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

        // Only the change of active from false to true queues the animations. Because animating
        // starts true, the first idle draw resets it.
        if (active && !animating) {
            animationState.a(0, "wake_up", false);
            animationState.a(0, "attack", false, 1.8f);
            animating = true;
        }
        if (!active && animating) {
            animating = false;
        }
        // Time advances here rather than in act, so a hidden or fully transparent chain does not
        // progress.
        if (animating) {
            animationState.a(delta);
            animationState.a(skeleton);
        } else skeleton.b();

        skeleton.a(getX(), getY());
        skeleton.a();

        renderer.a(batch, skeleton);
    }
}
