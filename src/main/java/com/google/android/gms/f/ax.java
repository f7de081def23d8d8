/*
 * Implemented by au and av to accept the aw listener that receives their click and impression
 * calls.
 */
package com.google.android.gms.f;

public interface ax {
   void a(aw listener);
}
