package com.parse;

import org.json.JSONObject;

/**
 * Stand-in for Parse's ParsePush: send() queues the data for every installation the query
 * matches; each device's push receiver gets the pushes for its own installation.
 */
public class ParsePush {
	private ParseQuery<ParseInstallation> query = ParseInstallation.getQuery();
	private JSONObject data;

	public void setQuery(ParseQuery<ParseInstallation> query) {
		this.query = query;
	}

	public void setData(JSONObject data) {
		this.data = data;
	}

	public void send() throws ParseException {
		ParseStore.push(query, data);
	}
}
