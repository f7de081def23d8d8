package com.google.android.gms.d;

import android.os.Binder;
import android.os.IBinder;

/**
 * Stand-in for Play services' object wrapper: a(Object) wraps, a(a_2) unwraps.
 */
public final class d extends Binder implements a_2 {
   private final Object a;

   private d(Object object) {
      this.a = object;
   }

   public IBinder asBinder() {
      return this;
   }

   public static a_2 a(Object object) {
      return new d(object);
   }

   public static Object a(a_2 wrapper) {
      return ((d)wrapper).a;
   }
}
