/*
 * Computes a Catmull-Rom curve between two TrackNode ends and places magical spheres along it, one
 * per 3.38 units of horizontal span, scaled by ratio. The two inner control points sit a third and
 * two thirds of the way across. The one nearer the higher end is raised 3 units, which arches the
 * path.
 */
package com.ixvolix.escape.entity.hazard;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.math.CatmullRomSpline;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.ixvolix.escape.entity.building.TrackNode;

// spawns magical spheres along a spline from one track node to the next
public final class MagicalPathBuilder {

	private float startX, startY, endX, endY, control1X, control1Y, control2X, control2Y;
	private int count, baseCount;

	private CatmullRomSpline<Vector2> spline;

	public MagicalPathBuilder() {
		spline = new CatmullRomSpline<Vector2>();
	}

	public MagicalItem[] buildPath(TrackNode entrance, TrackNode exit, World world, TweenManager tweenManager, float ratio) {
		startX = entrance.body.getPosition().x + entrance.segment.getPosition();
		startY = entrance.body.getPosition().y + entrance.segment.getEnd();
		endX = exit.body.getPosition().x;
		endY = exit.body.getPosition().y + exit.segment.getEnd();

		control1X = 0f;
		control1Y = 0f;
		control2X = 0f;
		control2Y = 0f;

		if (endY > startY) {
			control1X = endX - (endX - startX) * 0.66f;
			control1Y = endY + 0f;
			control2X = endX - (endX - startX) * 0.33f;
			control2Y = endY + 3f;
		} else {
			control1X = endX - (endX - startX) * 0.66f;
			control1Y = startY + 3f;
			control2X = endX - (endX - startX) * 0.33f;
			control2Y = startY + 0f;
		}

		Vector2[] points = { new Vector2(startX, startY), new Vector2(control1X, control1Y), new Vector2(control2X, control2Y), new Vector2(endX, endY) };
		// With continuous set to false and four points, libGDX interpolates only from the second
		// point to the third, so the spheres run from control1 to control2.
		spline.set(points, false);

		// build the path,

		count = (int) ((endX - startX) / 3.38f);
		baseCount = count;
		// The compound assignment truncates: a span of 20 gives 5, and ratio 0.5 makes that 2; a
		// span under 3.38 gives 0 and a null result.
		count *= ratio;

		if (count == 0)
			return null;
		else if (count == 1)
			return new MagicalItem[] { new MagicalItem(new Vector2(control2X, control2Y), MagicalKind.magical_sphere, world, tweenManager) };
		else {
			MagicalItem[] items = new MagicalItem[count];

			// One vector is reused for every sample, since MagicalItem copies the position into
			// its origin and its body definition.
			Vector2 value = new Vector2();

			for (int i = 0; i < count; i++) {
				// the bobbing delay grows along the path, up to 0.4
				spline.valueAt(value, i / (float) (count - 1));
				items[i] = new MagicalItem(value, MagicalKind.magical_sphere, world, tweenManager, 0.4f * (i / (float) (count - 1)));
			}
			return items;
		}
	}
}
