/*
 * Mutable holder for one friend's fields, printed as name and id.
 */
package com.ixvolix.escape.friends;

public final class FriendUser {

	public String id;
	public String name;
	public String gender;
	public String lastName;

	@Override
	public final String toString() {
		return "name : " + name + " ; id : " + id;
	}

}
