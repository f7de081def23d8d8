/*
 * Result of a run; each new RunRecord starts as unplayed.
 */
package com.ixvolix.escape.records;

public enum Outcome
{

    won, lost, unplayed;

}
