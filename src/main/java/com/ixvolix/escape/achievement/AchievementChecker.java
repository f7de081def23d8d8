/*
 * Evaluates one run's ScoreTracker counts against the achievements an AchievementManager currently
 * offers, and records the result. The manager is loaded first and its unlocked flags are copied.
 * Each achievement that is still locked is then tested against its own threshold, and those that
 * pass are added to the returned AchievementSnapshot. Afterwards the stored best score is raised
 * if the run beat it. The manager then either keeps the merged flags or, when every flag is set,
 * moves to its next group.
 */
package com.ixvolix.escape.achievement;

import com.ixvolix.escape.entity.hazard.ScoreTracker;

public final class AchievementChecker {
	public final AchievementSnapshot updateAchievements(
			ScoreTracker scoreTracker, AchievementManager achievementMgr) {
		AchievementSnapshot snapshot = new AchievementSnapshot();
		
		// Loaded before any getter is read, so the checks below run against the manager's stored
		// state.
		achievementMgr.load();
		Achievement[] currentAchievements = achievementMgr.getCurrent();
		boolean[] unlocked = achievementMgr.getUnlocked();
		
		// Edits go into this local array. The manager's flags change only through setUnlocked
		// below, and only when the set is not complete.
		boolean[] updatedUnlocked = new boolean[unlocked.length];
		for (int i = 0; i < unlocked.length; ++i)
			updatedUnlocked[i] = unlocked[i];
		// Indices of currentAchievements and the flag array correspond, so the flag array must be
		// at least as long as the achievement array; already unlocked entries are skipped and keep
		// their true flag.
		for (int i = 0; i < currentAchievements.length; ++i)
			if (!updatedUnlocked[i]) {
				Achievement a = currentAchievements[i];
				// Read before setScore runs at the end, so every beat-best check compares against
				// the best from earlier runs, not against this one.
				long bestScore = achievementMgr.getScore();
				boolean condition = false;
				switch (a) {
					// Example: a run scoring 300 with a stored best of 250 passes this check and
					// beat_best_score, while make_600_score stays locked.
					case make_250_score:
						if (scoreTracker.getScore() >= 250)
							condition = true;
						break;
					case make_600_score:
						if (scoreTracker.getScore() >= 600)
							condition = true;
						break;
					// A greater-than-zero check means at least one, as in the other single-event
					// cases.
					case collect_1_cubes:
						if (scoreTracker.getCubeCount() > 0)
							condition = true;
						break;
					case collect_3_spheres:
						if (scoreTracker.getSphereCount() >= 3)
							condition = true;
						break;
					case collect_7_spheres:
						if (scoreTracker.getSphereCount() >= 7)
							condition = true;
						break;
					case escape_1_bear_trap:
						if (scoreTracker.getSensorCount() > 0)
							condition = true;
						break;
					case escape_5_bear_traps:
						if (scoreTracker.getSensorCount() >= 5)
							condition = true;
						break;
					case absorb_2_red_cubes:
						if (scoreTracker.getHitCount() >= 2)
							condition = true;
						break;
					case absorb_3_red_cubes:
						if (scoreTracker.getHitCount() >= 3)
							condition = true;
						break;
					// Beat-best variants pair a strict score comparison with a condition on the
					// same run, so an equal score never counts; the without variants need
					// getHitCount, getTickCount or getExhaustedTime to be zero or less.
					case best_score_with_red_cube:
						if (scoreTracker.getScore() > bestScore
							&& scoreTracker.getHitCount() > 0)
							condition = true;
						break;
					case absorb_40_spheres:
						if (scoreTracker.getSphereCount() >= 40)
							condition = true;
						break;
					case escape_a_wreck_ball:
						if (scoreTracker.getChainCount() > 0)
							condition = true;
						break;
					case enter_1_time_warp:
						if (scoreTracker.getTickCount() > 0)
							condition = true;
						break;
					case escape_an_evil_chain:
						if (scoreTracker.getBigChainCount() > 0)
							condition = true;
						break;
					case skip_building_2_times:
						if (scoreTracker.getJumpCount() >= 2)
							condition = true;
						break;
					case collect_4_cubes:
						if (scoreTracker.getCubeCount() >= 4)
							condition = true;
						break;
					case escape_2_wreck_balls:
						if (scoreTracker.getChainCount() >= 2)
							condition = true;
						break;
					case beat_score_wo_time_warp:
						if (scoreTracker.getScore() > bestScore
							&& scoreTracker.getTickCount() <= 0)
							condition = true;
						break;
					case escape_3_evil_chains:
						if (scoreTracker.getBigChainCount() >= 3)
							condition = true;
						break;
					case beat_best_score_wo_slomo:
						if (scoreTracker.getScore() > bestScore
							&& scoreTracker.getExhaustedTime() <= 0)
							condition = true;
						break;
					case absorb_70_spheres:
						if (scoreTracker.getSphereCount() >= 70)
							condition = true;
						break;
					case escape_14_bear_trap:
						if (scoreTracker.getSensorCount() >= 14)
							condition = true;
						break;
					case beat_score_wo_time_warp_and_slomo:
						if (scoreTracker.getScore() > bestScore
							&& scoreTracker.getTickCount() <= 0
							&& scoreTracker.getExhaustedTime() <= 0)
							condition = true;
						break;
					case collect_7_cubes:
						if (scoreTracker.getCubeCount() >= 7)
							condition = true;
						break;
					case escape_3_wreck_balls:
						if (scoreTracker.getChainCount() >= 3)
							condition = true;
						break;
					case absorb_10_cubes:
						if (scoreTracker.getCubeCount() >= 10)
							condition = true;
						break;
					case beat_best_score_with_2_red_cubes:
						if (scoreTracker.getScore() > bestScore
							&& scoreTracker.getHitCount() >= 2)
							condition = true;
						break;
					case skip_2_buildings_single_jump:
						if (scoreTracker.getLongJumpCount() > 0)
							condition = true;
						break;
					case beat_best_score_without_red_cube:
						if (scoreTracker.getScore() > bestScore
							&& scoreTracker.getHitCount() <= 0)
							condition = true;
						break;
					case enter_3_time_warps:
						if (scoreTracker.getTickCount() >= 3)
							condition = true;
						break;
					case skip_building_4_times:
						if (scoreTracker.getJumpCount() >= 4)
							condition = true;
						break;
					case escape_5_evil_chain:
						if (scoreTracker.getBigChainCount() >= 5)
							condition = true;
						break;
					case escape_8_evil_chains:
						if (scoreTracker.getBigChainCount() >= 8)
							condition = true;
						break;
					case escape_18_bear_traps:
						if (scoreTracker.getSensorCount() >= 18)
							condition = true;
						break;
					case beat_best_score:
						if (scoreTracker.getScore() > bestScore)
							condition = true;
						break;
					case skip_building_while_jumping:
						if (scoreTracker.getJumpCount() > 0)
							condition = true;
						break;
				}
				// A failed check writes false over a flag that was already false, so no flag goes
				// from true to false here.
				updatedUnlocked[i] = condition;
				// Only achievements unlocked by this call reach the snapshot.
				if (updatedUnlocked[i])
					snapshot.achievements.add(currentAchievements[i]);
			}
		
		// Only a strictly higher score becomes the new stored best and sets snapshot.shown.
		if (scoreTracker.getScore() > achievementMgr.getScore()) {
			achievementMgr.setScore((long) scoreTracker.getScore());
			achievementMgr.reset();
			snapshot.shown = true;
		}
		
		// true only when every achievement of the current set is unlocked
		boolean dirty = true;
		for (int i = 0; i < updatedUnlocked.length; ++i)
			if (!updatedUnlocked[i]) {
				dirty = false;
				break;
			}
		snapshot.dirty = dirty;
		
		// An incomplete set stores the merged flags. A complete set calls advanceGroup instead, so
		// its all-true flags are never passed to setUnlocked.
		if (!dirty) {
			achievementMgr.setUnlocked(updatedUnlocked);
			achievementMgr.reset();
		} else {
			achievementMgr.advanceGroup();
		}
		
		return snapshot;
	}
}
