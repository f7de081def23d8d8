package com.facebook.model;

/**
 * Stand-in for the Facebook SDK's GraphObject: one object of a Graph answer.
 */
public interface GraphObject {
	/** The raw JSON value: a String, number, JSONObject or JSONArray; null when absent. */
	Object getProperty(String propertyName);
}
