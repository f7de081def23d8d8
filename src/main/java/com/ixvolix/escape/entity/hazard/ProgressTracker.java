/*
 * Turns elapsed time into game pacing through four parts: a speed that rises with a capped tick
 * count, a level that climbs to 40, three meters that fill to 100 while their flags are set, and a
 * random pattern that depends on the level. update must get each frame's delta, and reset, which
 * the constructor also runs, clears everything. Each timer carries its remainder but adds at most
 * one step per update.
 */
package com.ixvolix.escape.entity.hazard;

import com.badlogic.gdx.math.MathUtils;

public final class ProgressTracker {
	public int level;
	public float distance;
	public float speed;

	private float speedGrowth = 0.8f;
	private float tickInterval = 10f;
	private float distanceTimer;
	private float distanceLength = 13f * 30f;
	private int distanceTicks;
	/**
	 * 390 / 10 gives 39 ticks, so speed stops rising after 390 time units.
	 */
	private int maxDistanceTicks = (int) (distanceLength / tickInterval);
	private float speedBonus;

	private int maxLevel = 40;
	private float levelLength = 8f * 30f;
	/**
	 * 240 / 40 gives one level every 6 time units.
	 */
	private float levelInterval = levelLength / maxLevel;
	private float levelTimer;

	public boolean firstMeterActive;
	private float firstMeterTimer;
	private float firstMeterMax = 100f;
	private float firstMeterCount;
	private float firstMeterLength = 3f * 30f;
	/**
	 * The three meters have intervals of 0.9, 0.6 and about 1.26, so they fill in 90, 60 and about
	 * 126 units of active time.
	 */
	private float firstMeterInterval = firstMeterLength / firstMeterMax;

	public boolean secondMeterActive;
	private float secondMeterTimer;
	private float secondMeterMax = 100f;
	private float secondMeterCount;
	private float secondMeterLength = 2f * 30f;
	private float secondMeterInterval = secondMeterLength / secondMeterMax;
	
	public boolean thirdMeterActive;
	private float thirdMeterTimer;
	private float thirdMeterMax = 100;
	private float thirdMeterCount;
	private float thirdMeterLength = 125.99999f;
	private float thirdMeterInterval = thirdMeterLength / thirdMeterMax;

	private int randomPattern;

	public ProgressTracker() {
		reset();
	}

	private void updateSpeed() {
		speed = 1f + speedBonus;
	}

	public void reset() {
		distance = 0f;
		distanceTimer = 0f;
		distanceTicks = 0;
		speedBonus = 0f;
		updateSpeed();

		levelTimer = 0f;
		level = 0;

		firstMeterTimer = 0f;
		firstMeterCount = 0;
		firstMeterActive = false;

		secondMeterTimer = 0f;
		secondMeterCount = 0;
		secondMeterActive = false;
		
		thirdMeterTimer = 0f;
		thirdMeterCount = 0;
		thirdMeterActive = false;
	}

	public void update(float delta) {
		distance += delta;
		distanceTimer += delta;
		if (distanceTimer > tickInterval) {
			distanceTimer -= tickInterval;
			distanceTicks++;

			if (distanceTicks > maxDistanceTicks)
				distanceTicks = maxDistanceTicks;

			float fraction = (float) distanceTicks / (float) maxDistanceTicks;
			// At 20 ticks the fraction is 0.513 and 0.513^1.15 is about 0.464, so the bonus is
			// 0.371 and speed is 1.371; at 39 ticks speed reaches 1.8.
			speedBonus = (float) (speedGrowth * Math.pow(fraction, 1.15f));
			updateSpeed();
		}

		levelTimer += delta;

		if (levelTimer > levelInterval) {
			levelTimer -= levelInterval;
			level++;
			if (level > maxLevel)
				level = maxLevel;
		}

		if (firstMeterActive) {
			firstMeterTimer += delta;
			if (firstMeterTimer > firstMeterInterval) {
				firstMeterTimer -= firstMeterInterval;
				firstMeterCount += 1;

				if (firstMeterCount > firstMeterMax)
					firstMeterCount = firstMeterMax;
			}
		}

		if (secondMeterActive) {
			secondMeterTimer += delta;
			if (secondMeterTimer > secondMeterInterval) {
				secondMeterTimer -= secondMeterInterval;
				secondMeterCount += 1;

				if (secondMeterCount > secondMeterMax)
					secondMeterCount = secondMeterMax;
			}
		}
		
		if (thirdMeterActive) {
			thirdMeterTimer += delta;
			if (thirdMeterTimer > thirdMeterInterval) {
				thirdMeterTimer -= thirdMeterInterval;
				thirdMeterCount += 1;

				if (thirdMeterCount > thirdMeterMax)
					thirdMeterCount = thirdMeterMax;
			}
		}

	}

	public int nextPattern() {
		// the random range depends on the current level

		if (level <= 0) {
			// At level 0, draws of 7 and 8 are redrawn from 3 to 5 and a draw of 1 becomes 2, so 2
			// comes up 1/4 of the time, 3 to 5 each 5/24 and 6 1/8.
			randomPattern = MathUtils.random(1, 8);

			if (randomPattern > 6)
				randomPattern = MathUtils.random(3, 5);

			if (randomPattern == 1)
				randomPattern = 2;

		} else if (level <= 3) {
			randomPattern = MathUtils.random(1, 5);
		} else if (level <= 8) {
			randomPattern = MathUtils.random(1, 4);
		} else if (level <= 14) {
			randomPattern = MathUtils.random(0, 3);
			if (randomPattern <= 0) {
				randomPattern = MathUtils.random(1, 2);
			}

		}

		else if (level <= 21) {
			randomPattern = MathUtils.random(-1, 3);
			if (randomPattern <= 0) {
				randomPattern = MathUtils.random(1, 2);
			}

		}

		else if (level <= 30) {
			randomPattern = MathUtils.random(-3, 3);
			if (randomPattern <= 0) {
				randomPattern = MathUtils.random(1, 2);
			}
		}

		else if (level <= 40) {
			// Five of the eight draws are not positive, so 1 comes up 3/4 of the time and 2 and 3
			// each 1/8; a level above 40 matches no branch and returns the previous pattern.
			randomPattern = MathUtils.random(-4, 3);
			if (randomPattern <= 0) {
				randomPattern = 1;
			}

		}

		return randomPattern;
	}
	
	public float getFirstMeterFraction() {
		return firstMeterCount / firstMeterMax;
	}

	public float getSecondMeterFraction() {
		return secondMeterCount / secondMeterMax;
	}
	
	public float getThirdMeterFraction() {
		return thirdMeterCount / thirdMeterMax;
	}
}
