/*
 * Callbacks through which the contact dispatcher reports gameplay collisions, each receiving the
 * entity objects cast from the touching bodies' user data.
 */
package com.ixvolix.escape.physics;

import com.ixvolix.escape.entity.WarpSensor;
import com.ixvolix.escape.entity.building.TrackNode;
import com.ixvolix.escape.entity.actor.PlayerController;
import com.ixvolix.escape.entity.EvilCube;
import com.ixvolix.escape.entity.hazard.BearTrap;
import com.ixvolix.escape.entity.hazard.Bird;
import com.ixvolix.escape.entity.hazard.Chain;
import com.ixvolix.escape.entity.hazard.MagicalItem;
import com.ixvolix.escape.entity.hazard.WreckBall;
import com.ixvolix.escape.entity.hazard.WreckTrigger;

public interface GameEventListener
{
	/**
	 * The building hit, building sensor and platform callbacks receive true on begin and false on
	 * end; every other flagged callback is only ever called with true.
	 */
	public void handleBuildingHit(TrackNode building, PlayerController player, boolean contact);
	public void handleBuildingSensor(TrackNode building, boolean contact);
	public void handleBearTrap(PlayerController player, BearTrap bearTrap, boolean contact);
	public void handlePlatformContact(PlayerController player, boolean contact);
	public void handleEvilCubeSensor(EvilCube evilCube, boolean contact);
	/**
	 * Warp, lead sensor and chain awake take no flag and fire once each time the contact begins.
	 */
	public void handleWarp(WarpSensor warpSensor);
	public void handleLeadSensor(Bird bird);
	public void handleCubeSphere(MagicalItem cube, boolean contact);
	public void handleEvilChainAwake(Chain chain);
	public void handleEvilChainKill(Chain chain, PlayerController player, boolean contact);
	public void handleEvilChainAttack(Chain chain, boolean contact);
	public void handleWreckBall(WreckBall ball, boolean contact);
	public void handleWrenchTrigger(WreckTrigger trigger, boolean contact);
	/**
	 * Receives no entity; it fires when the lead body meets a bear trap's long sensor.
	 */
	public void handleGroundContact(boolean contact);
	public void handleWrenchBallHit(PlayerController player, boolean contact);
	public void handleGroundPiece(PlayerController player, boolean contact);
	
}
