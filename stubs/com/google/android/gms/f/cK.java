package com.google.android.gms.f;

/**
 * Stand-in for the ads SDK's block-transform interface that cP, cQ, cR and cV implement.
 */
interface cK {
   void a(byte[] in, byte[] out);
}
