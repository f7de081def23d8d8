/*
 * Accumulates a run's distance, score and event counters. The constructor loads the
 * AchievementManager, taking its display level as the multiplier for distance points and its
 * stored score as a limit. updateFromGame, and not update, checks that limit and fires the
 * callback once, when the score first passes it. Event methods add fixed bonuses, and onHit
 * removes 50 without going below zero.
 */
package com.ixvolix.escape.entity.hazard;

import com.ixvolix.escape.data.Callback;
import com.ixvolix.escape.achievement.AchievementManager;
import com.ixvolix.escape.entity.building.TrackNode;
import com.ixvolix.escape.entity.StaminaState;

public final class ScoreTracker {
	private float distance = 0f;
	private float score = 0f;
	private int cubeCount = 0;
	private int sphereCount = 0;
	private int jumpCount = 0;
	private int longJumpCount = 0;
	private int hitCount = 0;
	private int chainCount = 0;
	private int bigChainCount = 0;
	private int sensorCount = 0;
	private int tickCount = 0;
	private float exhaustedTime = 0f;
	private float frameDelta;

	private int multiplier;

	private int lastPlatform = -1;

	private Callback listener;

	private long limit;

	public ScoreTracker(AchievementManager manager, Callback callback) {
		manager.load();
		multiplier = manager.getDisplayLevel();
		limit = manager.getScore();
		
		listener = callback;
	}

	public float getDistance() {
		return distance;
	}

	public void trackPlatform(TrackNode node) {
		// The first call only records the index. After that, a forward move of 2 or more nodes
		// counts a jump, and a move of 3 or more also counts a long jump, so going from 3 to 6
		// counts both; backward moves and repeats count nothing.
		if (lastPlatform == -1)
			lastPlatform = node.index;
		else {
			if (node.index != lastPlatform) {
				if (node.index - lastPlatform > 1) {
					jumpCount++;
				}

				if (node.index - lastPlatform > 2) {
					longJumpCount++;
				}

				lastPlatform = node.index;
			}
		}
	}

	public void onMagicalCollected(MagicalItem magicalItem) {
		if (magicalItem.kind.equals(MagicalKind.magical_cube)) {
			score += 70f;
			cubeCount++;
		} else if (magicalItem.kind.equals(MagicalKind.magical_sphere)){
			score += 5f;
			sphereCount++;
		}
	}

	public void update(float delta) {
		distance += delta;
		// Time alone earns a third of a point per unit, times the multiplier; with a multiplier of
		// 0, only event bonuses add to the score.
		score += delta * (1f / 3f) * multiplier;
	}

	public void updateFromGame(SkyLevel game, float delta) {
		// Distance follows horizontal speed: a velocity of 6 with delta 0.5 adds 3 units and, at
		// multiplier 3, 3 points; moving left subtracts.
		frameDelta = game.player.body.getLinearVelocity().x * delta;
		distance += frameDelta;
		score += frameDelta * (1f / 3f) * multiplier;

		if (game.energy.state == StaminaState.exhausting)
			exhaustedTime += delta;
		
		// fire the callback only once
		if (score > limit && listener != null) {
			listener.execute();
			listener = null;
		}
	}

	public void onHit() {
		score -= 50f;
		if (score < 0f) score = 0f;
		
		hitCount++;
	}

	public void onChainAttached() {
		chainCount++;
		score += 50f;
	}

	public void onChainReleased() {
		chainCount--;
	}

	public void onSensorTouched() {
		sensorCount++;
		score += 20f;
	}

	public void onSensorReleased() {
		sensorCount--;
	}

	public void onBigChainAttached() {
		bigChainCount++;
		score += 80f;
	}

	public void onBigChainReleased() {
		bigChainCount--;
	}

	public void onTick() {
		tickCount++;
	}

	public int getScore() {
		return (int) score;
	}

	public String getScoreText() {
		return "" + (int) score;
	}

	public int getCubeCount() {
		return cubeCount;
	}

	public int getSphereCount() {
		return sphereCount;
	}

	public int getJumpCount() {
		return jumpCount;
	}

	public int getLongJumpCount() {
		return longJumpCount;
	}

	public int getHitCount() {
		return hitCount;
	}

	public int getChainCount() {
		return chainCount;
	}

	public int getBigChainCount() {
		return bigChainCount;
	}

	public int getSensorCount() {
		return sensorCount;
	}

	public int getTickCount() {
		return tickCount;
	}

	public float getExhaustedTime() {
		return exhaustedTime;
	}
}
