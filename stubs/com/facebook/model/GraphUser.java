package com.facebook.model;

/**
 * Stand-in for the Facebook SDK's GraphUser.
 */
public interface GraphUser extends GraphObject {
	String getId();

	String getFirstName();

	String getLastName();
}
