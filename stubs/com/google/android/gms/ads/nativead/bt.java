package com.google.android.gms.ads.nativead;

/**
 * Stand-in for the ads SDK's mediation adapter type taken by com.google.a.a.d's constructor.
 */
public interface bt {
}
