/*
 * Provides a Runnable that notifies an optional MenuHost and then hides an actor. The actor stays
 * visible only if it implements Availability and reports itself available.
 */
package com.ixvolix.escape.actors;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.ixvolix.escape.data.Availability;
import com.ixvolix.escape.ui.menu.MenuHost;

public final class HideActorTask implements Runnable {
	
	private Actor actor;
	private MenuHost callback;
	
	public HideActorTask(Actor actor, MenuHost callback) {
		this.actor = actor;
		this.callback = callback;
	}

	@Override
	public final void run() {
		if (callback != null) callback.onActorHidden();
		// Actors that do not implement Availability are always hidden; those that do are hidden
		// only when isAvailable returns false.
		if (!(actor instanceof Availability)
				|| !((Availability) actor).isAvailable())
			actor.setVisible(false);
	}
}
