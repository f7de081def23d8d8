/*
 * Mutable holder for score, time, their best values, lives and a label, all zeroed except the
 * label.
 */
package com.ixvolix.escape.entity;

public final class Stats {
	public long score;
	public long bestScore;
	public long time;
	public long bestTime;
	public int lives;
	public String label;
	
	public Stats() {
		score = 0;
		bestScore = 0;
		time = 0;
		bestTime = 0;
		lives = 0;
		label = "fff";
	}
}
