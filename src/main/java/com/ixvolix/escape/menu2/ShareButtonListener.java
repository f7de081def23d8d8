/*
 * Handles a share click on the result panel: it reads the current run record and asks the menu
 * screen for a yes/no confirm dialog.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.ixvolix.escape.records.RunRecord;

final class ShareButtonListener extends ResultBaseClickListener {
    private ResultPanel3 screen;

    ShareButtonListener(ResultPanel3 screen) {
        super(screen, (byte)0);
        this.screen = screen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);

        RunRecord result = this.screen.screen.getCurrentLevel();
        // The confirm listener carries the record read at click time; the last listener argument
        // is null.
        this.screen.screen.menuScreen.showDialog(this.screen.bundle.get("proceed_to_share"), this.screen.bundle.get("yes"), this.screen.bundle.get("no"), new ShareConfirmListener(this.screen, result, false), null);
    }
}
