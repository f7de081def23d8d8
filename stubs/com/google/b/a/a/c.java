package com.google.b.a.a;

/**
 * Stand-in for the games sign-in helper's listener: t() sign-in failed, u() sign-in succeeded.
 */
public interface c {
	void t();

	void u();
}
