/*
 * Step marker held in TutorialGroup.state and set by the step listeners as the tutorial advances.
 */
package com.ixvolix.escape.menu2;

public enum TutorialState
{
	jump, slomo, both, none
}
