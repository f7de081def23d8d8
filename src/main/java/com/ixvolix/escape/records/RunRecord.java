/*
 * Mutable holder for one run's outcome, score settings and stats; a new record starts unplayed
 * with three lives.
 */
package com.ixvolix.escape.records;

import com.ixvolix.escape.util.ScoreEntry;

public final class RunRecord {

	public Outcome outcome = Outcome.unplayed;
	public ScoreType scoreType;
	public Scope scope;
	public int lives = 3;
	public long score;
	public String name;

	public ScoreEntry stats = new ScoreEntry();
	public ScoreEntry friendStats = new ScoreEntry();

}
