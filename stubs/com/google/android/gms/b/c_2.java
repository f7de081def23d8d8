package com.google.android.gms.b;

/**
 * Stand-in for Play services' connection-failed listener.
 */
public interface c_2 {
	void a(a_2 result);
}
