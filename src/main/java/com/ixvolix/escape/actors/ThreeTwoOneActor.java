/*
 * Plays a one-shot countdown skeleton animation on a clock that act advances and draw poses, and
 * calls the listener as the clock passes each third of the animation. show resets the clock,
 * speed, start offset and the four fired flags, then fades the actor in. act fires at most one
 * callback per frame, and draw applies the animation at the clock minus the start offset.
 * setListener must be called before the actor acts while visible, because act calls the listener
 * with no null check.
 */
package com.ixvolix.escape.actors;

import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.Animation.MixDirection;
import com.esotericsoftware.spine.Animation.MixPose;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.Slot;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.ixvolix.escape.data.Callback;
import com.ixvolix.escape.ui.menu.MenuHost;

import java.util.Iterator;

/**
 * Actor for the 3, 2, 1 countdown animation; notifies the listener at each step.
 */
public final class ThreeTwoOneActor extends Actor {

	/**
	 * Skeleton that is posed each frame; despite its name, rendering goes through assets.
	 */
	private Skeleton skeletonRenderer;
	private Animation animationState;
	private SkeletonRenderer assets;

	/**
	 * Animation clock that advances at 2.4 times speed; the value 999 marks a finished countdown
	 * and stops act from advancing it.
	 */
	private float elapsed = 0f;
	private float startTime = 0f;
	private float speed = 1f;
	private Callback listener;

	private Iterator<Slot> slotIterator;

	/**
	 * One flag per callback, so each of the four fires at most once between calls to show.
	 */
	private boolean firedTwoThirds;
	private boolean firedOneThird;
	private boolean firedStart;
	private boolean firedFull;

	public float duration;
	private float revealHeight;
	private MenuHost callbacks;
	private float localTime;
	private float segmentLength;

	public ThreeTwoOneActor(final MenuHost owner, final TextureAtlas atlas, final SkeletonRenderer skeletonRenderer) {
		this.callbacks = owner;
		this.assets = skeletonRenderer;

		final SkeletonJson ldr = new SkeletonJson(atlas);
		ldr.setScale(1f);
		final SkeletonData skeletonData = ldr.readSkeletonData(Gdx.files.internal("skels/three_two_one/three_two_one.json"));
		this.skeletonRenderer = new Skeleton(skeletonData);
		this.animationState = skeletonData.findAnimation("three_two_one");
		this.duration = animationState.getDuration();
	}

	public void setListener (final Callback listener) {
		this.listener = listener;
	}

	public void hide (final boolean skipAnimation) {
		if (skipAnimation) {
			this.setVisible(false);
		} else {
			this.addAction(Actions.sequence(Actions.fadeOut(0.25f), Actions.run(new HideActorTask(this, this.callbacks))));
		}
	}

	public void show (final boolean preserveAlpha, final float startTime, final float multiplier) {
		this.setVisible(true);

		this.addAction(Actions.fadeIn(0.25f));

		this.speed = multiplier;
		this.elapsed = 0f;
		this.startTime = startTime;

		firedTwoThirds = false;
		firedOneThird = false;
		firedStart = false;
		firedFull = false;
	}

	@Override
	public void act (final float delta) {
		super.act(delta);

		if (this.isVisible() && (elapsed != 999f)) {
			if (elapsed > (duration + startTime)) {
				elapsed = 999f;
			} else {
				// At speed 1 and 60 frames a second the clock gains 0.04 per frame, so a 3-second
				// animation with start offset 0.6 ends after about 1.5 seconds.
				elapsed += 2.4f * delta * this.speed;
				localTime = (elapsed - startTime);

				segmentLength = duration / 3f;

				// Thresholds are tested from the highest down, so a frame fires at most one
				// callback, and before startTime the local time is negative and none fire. With
				// duration 3 and offset 0.6, callbacks come as the clock reaches 0.6, 1.6, 2.6 and
				// 3.6.
				if ((localTime >= (segmentLength * 3)) && !firedFull) {
					listener.execute();
					firedFull = true;
				}
				else if ((localTime >= (segmentLength * 2)) && !firedTwoThirds) {
					listener.execute();
					firedTwoThirds = true;
				}
				else if ((localTime >= (segmentLength * 1)) & !firedOneThird) {
					listener.execute();
					firedOneThird = true;
				}
				else if ((localTime >= (segmentLength * 0)) & !firedStart) {
					listener.execute();
					firedStart = true;
				}
			}
		}
	}

	@Override
	public void draw (final Batch batch, final float parentAlpha) {
		if (parentAlpha != 0) {
			skeletonRenderer.setBonesToSetupPose();
			skeletonRenderer.setSlotsToSetupPose();

			// Clamped at zero, so the animation's first frame is held until the start offset has
			// passed.
			revealHeight = (elapsed - startTime);
			if (revealHeight < 0) {
				revealHeight = 0f;
			}

			animationState.apply(skeletonRenderer, 0f, revealHeight, false, null, 1f, MixPose.current, MixDirection.in);

			skeletonRenderer.setPosition(this.getX(), this.getY());
			skeletonRenderer.updateWorldTransform();

			// Slots were reset to the setup pose above, so scaling their alpha here does not
			// compound across frames.
			if (parentAlpha != 1f) {
				slotIterator = skeletonRenderer.getSlots().iterator();
				while (slotIterator.hasNext()) {
						slotIterator.next().getColor().a *= parentAlpha;
				}
			}

			assets.draw(batch, skeletonRenderer);
		}
	}
}
