package com.google.android.gms.f;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.d.a_2;

/**
 * Stand-in for the ads SDK's proxy of a custom-rendered ad in another process: each call is one
 * transaction on the binder, numbered in ao's order.
 */
final class aq implements ao {
   private static final String DESCRIPTOR = "com.google.android.gms.ads.internal.customrenderedad.client.ICustomRenderedAd";
   private final IBinder a;

   aq(IBinder remote) {
      this.a = remote;
   }

   public IBinder asBinder() {
      return this.a;
   }

   private String call(int code, a_2 wrapper, boolean readString) throws RemoteException {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      try {
         data.writeInterfaceToken(DESCRIPTOR);
         if(code == 1) {
            data.writeStrongBinder(wrapper == null ? null : wrapper.asBinder());
         }
         this.a.transact(code, data, reply, 0);
         reply.readException();
         return readString ? reply.readString() : null;
      } finally {
         reply.recycle();
         data.recycle();
      }
   }

   public void a(a_2 wrappedView) throws RemoteException {
      this.call(1, wrappedView, false);
   }

   public String a() throws RemoteException {
      return this.call(2, null, true);
   }

   public String b() throws RemoteException {
      return this.call(3, null, true);
   }

   public void c() throws RemoteException {
      this.call(4, null, false);
   }

   public void d() throws RemoteException {
      this.call(5, null, false);
   }
}
