/*
 * Binder-callable contract with five methods: attach a wrapped view, read two strings, and trigger
 * two actions, each able to throw RemoteException.
 */
package com.google.android.gms.f;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.d.a_2;

public interface ao extends IInterface {
   void a(a_2 wrappedView) throws RemoteException;

   String a() throws RemoteException;

   String b() throws RemoteException;

   void c() throws RemoteException;

   void d() throws RemoteException;
}
