/*
 * Start-button click for ResultPanel. It pulses the button and removes every listener from it,
 * this one included, so later clicks do nothing. It finishes the host at once and runs
 * ShowResultRunnable 0.85 s later.
 */
package com.ixvolix.escape.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ContinueListener2 extends ClickListener {
	private ResultPanel resultPanel;

	ContinueListener2(
			ResultPanel resultPanel) {
		this.resultPanel = resultPanel;
	}

	@Override
	public
			final void
			clicked(InputEvent e, float x, float y) {
		super.clicked(e, x, y);

		resultPanel.pulseButton();

		resultPanel.buttonTable.clearListeners();
		resultPanel.exitImage.clearActions();
		// exitImage serves only as the carrier for this delayed action.
		resultPanel.exitImage.addAction(Actions.sequence(Actions.delay(.85f), Actions.run(this.resultPanel.showResultRunnable)));
		resultPanel.navigator.getHost().finish();
	}
}
