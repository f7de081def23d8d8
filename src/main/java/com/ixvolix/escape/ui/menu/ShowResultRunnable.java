/*
 * Delayed end step: hands the panel's current challenge to the game's endRun.
 */
package com.ixvolix.escape.ui.menu;

final class ShowResultRunnable implements Runnable {

	private ResultPanel resultPanel;

	ShowResultRunnable(ResultPanel resultPanel) {
		this.resultPanel = resultPanel;
	}
	@Override
	public final void run() {
		resultPanel.navigator.getMenu().game.endRun(resultPanel.challenge);
	}
}
