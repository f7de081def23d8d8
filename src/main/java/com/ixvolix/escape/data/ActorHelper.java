/*
 * Static helpers for scaling a value between two sizes, picking a random point in a box, and
 * looping an actor's alpha as a blink; instances only hold one volatile value that clearValue
 * resets.
 */
package com.ixvolix.escape.data;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.ixvolix.escape.screens.Dimension;

public class ActorHelper<L> {

	private volatile L value;

	/**
	 * Width case is value / current_value * dimension_value, e.g. 100 / 1280 * 640 = 50; the
	 * height case inverts the ratio as value / dimension_value * current_value.
	 */
	public static float computeScaledValue(Dimension dimension, float value, float dimension_value, float current_value) {
		float ret = 0f;

		switch (dimension) {
			case width: {
				ret = (((value) / current_value) * dimension_value);
			}
			break;

			case height: {
				ret = (((value) / dimension_value)) * current_value;
			}
			break;
		}

		return ret;
	}

	public static Vector2 randomVector(Vector2 x, Vector2 y) {
		Vector2 temp = new Vector2();

		temp.x = MathUtils.random(x.x, y.x);
		temp.y = MathUtils.random(x.y, y.y);

		return temp;
	}

	public static void blinkActor(Actor actor, float delay, boolean fadeIn) {

		// Clearing first stops an earlier blink loop from running alongside the new one.
		actor.clearActions();

		if (fadeIn) {
			actor.addAction(Actions.delay(delay, Actions.forever(Actions.sequence(Actions.alpha(1f, 0.5f, Interpolation.pow2Out), Actions.delay(0.3f),
					Actions.alpha(0.3f, 0.5f, Interpolation.pow2In)))));
		} else {
			actor.addAction(Actions.delay(delay, Actions.forever(Actions.sequence(Actions.alpha(0.3f, 0.5f, Interpolation.pow2In), Actions.alpha(1f, 0.5f, Interpolation.pow2Out),
					Actions.delay(0.3f)))));
		}

	}

	public void clearValue() {
		this.value = null;
	}
}
