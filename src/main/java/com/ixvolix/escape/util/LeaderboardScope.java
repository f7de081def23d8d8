/*
 * Chooses between scores among the player's friends and global scores.
 */
package com.ixvolix.escape.util;

public enum LeaderboardScope {
	among_friends, global
}
