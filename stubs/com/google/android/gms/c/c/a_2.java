package com.google.android.gms.c.c;

/**
 * Stand-in for a Play services marker interface that com.google.a.a.f extends.
 */
public interface a_2 {
}
