package com.google.android.gms.b.a;

/**
 * Stand-in for Play services' API client, created by the games sign-in helper and handed to the
 * games calls.
 */
public final class i {
}
