/*
 * Collectible kinds, which choose MagicalItem's sensor shape and ScoreTracker's award.
 */
package com.ixvolix.escape.entity.hazard;

public enum MagicalKind {
	magical_cube, magical_sphere
}
