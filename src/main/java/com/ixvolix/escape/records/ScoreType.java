/*
 * Which figure a score listing ranks: high score or a run measure.
 */
package com.ixvolix.escape.records;

public enum ScoreType
{

    high_score,
    run_score,
    run_cubes,
    run_sphere;

}
