/*
 * Lists three intro page names, in the order they are stored.
 */
package com.ixvolix.escape;

public final class IntroSlides {
	public final static String[] introPages = new String[] { "intro_1", "intro_2", "intro_3" };
}
