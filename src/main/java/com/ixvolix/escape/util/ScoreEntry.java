/*
 * Holds one score row. toString prints the name, level, id and the score field of its Stats.
 */
package com.ixvolix.escape.util;

import com.ixvolix.escape.entity.Stats;

public final class ScoreEntry {
	public String name,id,level,extra;
	public Stats score;
	
	@Override
	public String toString() {
		return name + " " + level+ " with id " + id + " has a score of " + score.score; 
	}
}
