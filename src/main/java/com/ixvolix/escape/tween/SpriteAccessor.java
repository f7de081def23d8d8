/*
 * Lets the Universal Tween Engine read and write a libGDX Sprite's position, rotation and alpha.
 * getValues copies the current values into the engine's array and returns how many it wrote.
 * setValues writes interpolated values back using the same tween type codes.
 */
package com.ixvolix.escape.tween;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteAccessor implements TweenAccessor<Sprite> {

    // tween types: 1 = x, 2 = y, 3 = x and y, 4 = rotation, 5 = alpha

    @Override
    public int getValues(Sprite target, int tweenType, float[] returnValues) {
        // The returned count must match the number of slots filled; only type 3 fills two.
        switch (tweenType) {
            case 1:
                 returnValues[0] = target.getX();
                return 1;
            case 2:
                 returnValues[0] = target.getY();
                return 1;
            case 3:
                returnValues[0] = target.getX();
                returnValues[1] = target.getY();
                return 2;
            case 4:
                 returnValues[0] = target.getRotation();
                return 1;
            case 5:
                 returnValues[0] = target.getColor().a;
                return 1;
            // When assertions are disabled, an unknown type returns -1 and writes nothing.
            default:
                assert false;
                return -1;
        }
    }

    @Override
    public void setValues(Sprite target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case 1:
                target.setX(newValues[0]);
                break;
            case 2:
                target.setY(newValues[0]);
                break;
            case 3:
                target.setX(newValues[0]);
                target.setY(newValues[1]);
                break;
            case 4:
                target.setRotation(newValues[0]);
                break;
            case 5:
                // Only alpha changes; the colour is passed back through setColor so the sprite
                // applies it, while r, g and b keep their current values.
                Color c = target.getColor();
                c.a = newValues[0];
                target.setColor(c);
                break;
            // When assertions are disabled, an unknown type leaves the sprite unchanged.
            default: assert false;
        }
    }
}
