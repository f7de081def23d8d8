/*
 * Holds a label and a count, fixed at construction and exposed through getters.
 */
package com.ixvolix.escape.ui.menu;

public final class TabEntry {
	private String label;
	private int count;

	public TabEntry(String label, int count) {
		this.count = count;
		this.label = label;
	}

	public final String getLabel() {
		return label;
	}

	public final int getCount() {
		return count;
	}
}
