package com.facebook;

/**
 * Stand-in for the Facebook SDK's SessionState.
 */
public enum SessionState {
	CREATED, OPENED, CLOSED_LOGIN_FAILED, CLOSED
}
