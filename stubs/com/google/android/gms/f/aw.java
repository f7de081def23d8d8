package com.google.android.gms.f;

/**
 * Stand-in for the ads SDK's native-ad click and impression listener (set on au and av).
 */
public interface aw {
   void a(String adType, int index);

   void a();
}
