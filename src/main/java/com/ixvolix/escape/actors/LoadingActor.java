package com.ixvolix.escape.actors;

import com.b.a.B;
import com.b.a.C;
import com.b.a.D;
import com.b.a.a_2;
import com.b.a.y;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class LoadingActor extends Actor {

	private y skeleton;
	private D renderer;
    private a_2 animation;

	public LoadingActor(TextureAtlas atlas, D renderer, float loadingTime) {
        this.renderer = renderer;
        C json = new C(atlas);
        json.a(0.2f);

        B noise = json.a(Gdx.files.internal("skels/loading/skeleton.json"));
        skeleton = new y(noise);

        animation = noise.f("animation");
	}

    public final void rewind() {
    	skeleton.a(0f);
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        // Time advances in act rather than in draw, so the animation keeps running while hidden.
        // rewind sets it back to zero.
        skeleton.b(delta);
    }
	 
    @Override
    public final void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    	if (parentAlpha == 0) return;
        if (!this.isVisible()) return;   	
    	
        // The skeleton is placed at the actor's center: an x of 100 with a width of 50 puts it at
        // 125.
        skeleton.a(getX() + (getWidth() * 0.5f), 
        		getY() + (getHeight() * 0.5f));

        animation.a(skeleton, 0f, skeleton.i(), true, null);
        skeleton.a();

        renderer.a(batch, skeleton);
    }
}
