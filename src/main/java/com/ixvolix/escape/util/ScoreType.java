/*
 * Lists the kinds of score a leaderboard load can ask for, plus none.
 */
package com.ixvolix.escape.util;

public enum ScoreType {score,cubes,spheres,distance,none}
