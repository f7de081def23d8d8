/*
 * Plays a Spine loading animation centred in the actor's bounds. act advances the skeleton's own
 * clock, and draw poses the skeleton by applying the single "animation" clip at that time. rewind
 * resets the clock so the clip starts again from its beginning.
 */
package com.ixvolix.escape.actors;

import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.Animation.MixDirection;
import com.esotericsoftware.spine.Animation.MixPose;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class LoadingActor extends Actor {

	private Skeleton skeleton;
	private SkeletonRenderer renderer;
    private Animation animation;

	public LoadingActor(TextureAtlas atlas, SkeletonRenderer renderer, float loadingTime) {
        this.renderer = renderer;
        SkeletonJson json = new SkeletonJson(atlas);
        json.setScale(0.2f);

        SkeletonData noise = json.readSkeletonData(Gdx.files.internal("skels/loading/skeleton.json"));
        skeleton = new Skeleton(noise);

        // Looked up once by name, so the skeleton file must contain an animation called
        // "animation".
        animation = noise.findAnimation("animation");
	}

    /**
     * Resetting the skeleton time makes the next draw show the first frame of the clip.
     */
    public final void rewind() {
    	skeleton.setTime(0f);
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        // The skeleton's time keeps accumulating here even while the actor is hidden, because
        // draw's checks do not apply to act.
        skeleton.update(delta);
    }
	 
    @Override
    public final void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    	if (parentAlpha == 0) return;
        if (!this.isVisible()) return;   	
    	
        // The skeleton's root is placed at the centre of the actor: x 100 and width 50 put it at
        // 125.
        skeleton.setPosition(getX()+ (getWidth() * 0.5f), 
        		getY() + (getHeight() * 0.5f));

        // Looping is on, so the accumulated time wraps over the clip's duration; events are not
        // collected and the clip is applied at full alpha.
        animation.apply(skeleton, 0f, skeleton.getTime(), true, null, 1f, MixPose.current, MixDirection.in);
        skeleton.updateWorldTransform();

        renderer.draw(batch, skeleton);
    }
}
