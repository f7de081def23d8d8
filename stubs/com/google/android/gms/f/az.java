package com.google.android.gms.f;

import android.os.Binder;
import android.os.IBinder;

/**
 * Stand-in for the ads SDK's binder stub of the app install ad (ay).
 */
public abstract class az extends Binder implements ay {
   public IBinder asBinder() {
      return this;
   }
}
