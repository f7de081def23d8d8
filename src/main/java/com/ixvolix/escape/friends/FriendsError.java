/*
 * Kinds of failure passed to the friends listeners and callbacks.
 */
package com.ixvolix.escape.friends;

public enum FriendsError {
	no_internet_connection,
	session_expired,
	other
}
