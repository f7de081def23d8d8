package com.facebook.model;

/**
 * Stand-in for the Facebook SDK's GraphMultiResult: an answer holding a "data" list.
 */
public interface GraphMultiResult extends GraphObject {
	/** Null when the answer has no "data". */
	GraphObjectList<GraphObject> getData();
}
