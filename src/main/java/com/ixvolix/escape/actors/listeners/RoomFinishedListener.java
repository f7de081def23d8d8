/*
 * Dismisses the owner's tutorial, calls show on its threeTwoOne with 0.6 and 1.0, and schedules
 * the owner's delayed call with 2.5.
 */
package com.ixvolix.escape.actors.listeners;

import com.ixvolix.escape.data.Callback;

final class RoomFinishedListener implements Callback {

	private RunHud owner;

	RoomFinishedListener(final RunHud owner) {
		this.owner = owner;
	}

	@Override
	public final void execute() {
		this.owner.tutorial.dismiss(false);
		this.owner.threeTwoOne.show(false, 0.6f, 1.0f);

		this.owner.scheduleDelayedCall(2.5f);
	}
}
