package com.google.android.gms.b.a;

/**
 * Stand-in for Play services' API result type (the bound of com.google.a.a.f).
 */
public interface m {
}
