/*
 * Handles the negative button of the confirm dialog that OverlayCallback.showDialog builds: it
 * runs the shared button handling, then closes that dialog and runs the caller's callback.
 */
package com.ixvolix.escape.actors.listeners;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.ixvolix.escape.data.Callback;

final class DialogCloseListener extends BaseButtonListener {
    private OverlayCallback owner;
    private final Callback callback;

    DialogCloseListener(OverlayCallback overlayCallback, RunHud gameScreen, Callback callback) {
        super(gameScreen, (byte) 0);
        this.owner = overlayCallback;
        this.callback = callback;
    }

    @Override
    public final void clicked(InputEvent inputEvent, float x, float y) {
        super.clicked(inputEvent, x, y);
        this.owner.screen.secondaryDialog.hide(false);
        // The callback is optional and runs only after the dialog has started hiding, so it sees
        // the dialog already closing.
        if (this.callback != null) {
            this.callback.execute();
        }
    }
}
