/*
 * Steps through the owner's message pages on click. It fades out the current dialog's text and
 * leaves ExitFadeRunnable to show the next page, or hands over to the screen listener on the last
 * page.
 */
package com.ixvolix.escape.actors.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.ixvolix.escape.menu2.MessageDialog;

final class DialogDismissClickListener extends BaseButtonListener {

	private RunHud owner;

	private DialogDismissClickListener(final RunHud owner) {
		super(owner, (byte) 0);

		this.owner = owner;
	}

	DialogDismissClickListener(final RunHud owner, final byte thrown) {
		this(owner);
	}

	@Override
	public final void clicked (final InputEvent event, final float x, final float y) {
		super.clicked(event, x, y);

		// Clicks during a page change only play the sound; transitionBusy is set before the fades
		// start, so a second click cannot queue another change.
		if (!owner.transitionBusy) {
			if (!owner.pageStack.isAtEnd()) {
				owner.transitionBusy = true;

				final MessageDialog messageDialog = ((MessageDialog) (owner.pageStack.getCurrentPage()));
				messageDialog.bodyLabel.addAction(Actions.fadeOut(0.25f));
				// The title's 0.3 fade outlasts the body's 0.25, so the next page appears only
				// after both have faded.
				messageDialog.titleLabel.addAction(Actions.sequence(Actions.fadeOut(0.3f), Actions
						.run(new ExitFadeRunnable(owner, (byte) 0))));
			} else {
				// On the last message the world closes the intro instead and is told whether a
				// run is starting.
				owner.screenListener.onSoundChanged(owner.previewActive);
			}
		}
	}
}
