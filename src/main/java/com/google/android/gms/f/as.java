/*
 * Server-side Binder stub for ar: onTransact decodes incoming calls and invokes the abstract a(ao)
 * that subclasses supply. Transaction 1 checks the interface token and reads a binder. It turns
 * that binder into an ao, using the local object directly when it lives in this process and an aq
 * proxy otherwise. The descriptor query answers with the token string, and all other codes fall
 * through to Binder's default handling.
 */
package com.google.android.gms.f;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class as extends Binder implements ar {
   public IBinder asBinder() {
      return this;
   }

   public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      boolean handled = true;
      switch(code) {
      case 1:
         IBinder binder;
         ao ad;
         // The labeled block lets the in-process case break out early, so only a binder from
         // another process gets wrapped in a new aq.
         lookup: {
            // enforceInterface throws SecurityException when the caller wrote a different token,
            // so mismatched calls never reach a.
            data.enforceInterface("com.google.android.gms.ads.internal.customrenderedad.client.IOnCustomRenderedAdLoadedListener");
            binder = data.readStrongBinder();
            // A null binder is passed on as a null ao, so implementations of a must accept null.
            if(binder == null) {
               ad = null;
            } else {
               IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.customrenderedad.client.ICustomRenderedAd");
               if(local != null && local instanceof ao) {
                  ad = (ao)local;
                  break lookup;
               }

               ad = new aq(binder);
            }
         }

         this.a(ad);
         // Writing no exception into the reply marks the call as successful for the caller.
         reply.writeNoException();
         break;
      // interface descriptor query
      case 1598968902:
         reply.writeString("com.google.android.gms.ads.internal.customrenderedad.client.IOnCustomRenderedAdLoadedListener");
         break;
      default:
         handled = super.onTransact(code, data, reply, flags);
      }

      return handled;
   }
}
