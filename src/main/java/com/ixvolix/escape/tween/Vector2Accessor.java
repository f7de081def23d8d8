/*
 * Lets the Universal Tween Engine animate a Vector2's x, y or both. getValues fills the engine's
 * array and returns how many values it wrote. setValues assigns the interpolated values directly
 * to the vector's public fields.
 */
package com.ixvolix.escape.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.math.Vector2;

public class Vector2Accessor implements TweenAccessor<Vector2> {

    // tween types: 1 = x, 2 = y, 3 = x and y

    @Override
    public int getValues(Vector2 target, int tweenType, float[] returnValues) {
        // The count returned is 1 for a single axis and 2 for type 3, which fills both slots in x,
        // y order.
        switch (tweenType) {
            case 1:
                 returnValues[0] = target.x;
                return 1;
            case 2:
                 returnValues[0] = target.y;
                return 1;
            case 3:
                returnValues[0] = target.x;
                returnValues[1] = target.y;
                return 2;
            default:
                // When assertions are disabled, an unknown type returns -1.
                assert false;
                return -1;
        }
    }

    @Override
    public void setValues(Vector2 target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case 1:
                // Writing directly to the fields changes the vector in place, so any holder of the
                // same Vector2 sees the tweened value.
                target.x = newValues[0];
                break;
            case 2:
                target.y = newValues[0];
                break;
            case 3:
                target.x = newValues[0];
                target.y = newValues[1];
                break;
            default: assert false;
        }
    }
}
