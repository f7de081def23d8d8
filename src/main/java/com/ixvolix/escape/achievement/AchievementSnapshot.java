/*
 * Holds a list of achievements with dirty and shown flags, and has no logic of its own.
 */
package com.ixvolix.escape.achievement;

import com.badlogic.gdx.utils.Array;

public final class AchievementSnapshot {
    public Array<Achievement> achievements = new Array<Achievement>();
    public boolean dirty = false;
    public boolean shown = false;
}
