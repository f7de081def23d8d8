/*
 * Plain holder for a paging cursor and a total count.
 */
package com.ixvolix.escape.friends;

public final class PageInfo {
	public String nextCursor;
	public int totalCount;
}
