/*
 * Scrolls HelpPanel's pages back to the origin; HelpPanel's animated hide runs this.
 */
package com.ixvolix.escape.menu2;

final class ScrollResetTask implements Runnable {

    private HelpPanel panel;

	ScrollResetTask(HelpPanel HelpPanel) {
		panel = HelpPanel;
	}

	@Override
	public void run() {
		panel.scrollPane.scrollTo(0, 0, panel.scrollPane.getWidth(), panel.scrollPane.getHeight());
	}
}
