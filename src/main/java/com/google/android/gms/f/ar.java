/*
 * Remote callback interface whose single method receives an ao instance.
 */
package com.google.android.gms.f;

import android.os.IInterface;
import android.os.RemoteException;

public interface ar extends IInterface {
   void a(ao ad) throws RemoteException;
}
