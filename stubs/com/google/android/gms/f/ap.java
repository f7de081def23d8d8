package com.google.android.gms.f;

import android.os.Binder;
import android.os.IBinder;

/**
 * Stand-in for the ads SDK's binder stub of the custom-rendered ad (ao).
 */
public abstract class ap extends Binder implements ao {
   public IBinder asBinder() {
      return this;
   }
}
