package com.google.android.gms.f;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.d.a_2;

/**
 * Stand-in for the ads SDK's custom-rendered ad behind a binder that as finds no local object for:
 * each call of ao goes to that binder as one transaction numbered in ao's order, the answer read
 * back.
 */
final class aq implements ao {
   private final IBinder a;

   aq(IBinder remote) {
      this.a = remote;
   }

   public IBinder asBinder() {
      return this.a;
   }

   private String call(int code, a_2 wrappedView) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
         data.writeStrongBinder(wrappedView == null ? null : wrappedView.asBinder());
         this.a.transact(code, data, reply, 0);
         return reply.readString();
      } finally {
         reply.recycle();
         data.recycle();
      }
   }

   public void a(a_2 wrappedView) throws RemoteException {
      this.call(1, wrappedView);
   }

   public String a() throws RemoteException {
      return this.call(2, null);
   }

   public String b() throws RemoteException {
      return this.call(3, null);
   }

   public void c() throws RemoteException {
      this.call(4, null);
   }

   public void d() throws RemoteException {
      this.call(5, null);
   }
}
