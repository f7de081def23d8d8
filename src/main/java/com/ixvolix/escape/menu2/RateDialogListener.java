/*
 * Handles taps on the don't-show-again row: it refreshes the menu, flips the check box and saves
 * the new state as a boolean preference. flush writes it out at once.
 */
package com.ixvolix.escape.menu2;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import util.NetworkUtil;

final class RateDialogListener extends ClickListener {

    private RateDialog dialog;

	RateDialogListener(RateDialog rateDialog) {
		dialog = rateDialog;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
        dialog.game.refreshMenu();

        //Update button icon
        dialog.dontShowCheckBox.setChecked(!dialog.dontShowCheckBox.isChecked());

        //Save selection
        boolean dnaAgain = dialog.dontShowCheckBox.isChecked();
        Preferences pref = NetworkUtil.getPreferences();
        pref.putBoolean("k.rdnaaa16", dnaAgain);
        pref.flush();
	}
}
