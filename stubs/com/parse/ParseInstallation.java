package com.parse;

/**
 * Stand-in for Parse's ParseInstallation: a row of "_Installation", one per device; pushes whose
 * query matches this device's row reach its push receiver.
 */
public class ParseInstallation extends ParseObject {
	public ParseInstallation() {
		super("_Installation");
	}

	public static ParseInstallation getCurrentInstallation() {
		return ParseStore.currentInstallation();
	}

	public static ParseQuery<ParseInstallation> getQuery() {
		return ParseQuery.getQuery("_Installation");
	}
}
