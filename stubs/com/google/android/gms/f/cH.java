package com.google.android.gms.f;

/**
 * Stand-in for the ads SDK's class marker annotation (on an, au, av and com.google.a.a.d).
 */
public @interface cH {
}
