package com.google.android.gms.f;

import android.os.Binder;
import android.os.IBinder;

/**
 * Stand-in for the ads SDK's binder stub of the content ad (aA).
 */
public abstract class aB extends Binder implements aA {
   public IBinder asBinder() {
      return this;
   }
}
