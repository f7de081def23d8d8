package com.google.android.gms.f;

import android.os.IInterface;

import com.google.android.gms.d.a_2;

/**
 * Stand-in for the ads SDK's content ad interface that av implements (through aB).
 */
public interface aA extends IInterface {
   String a();

   a_2 b();

   String c();

   a_2 d();

   String e();

   String f();

   void a(int index);

   void g();
}
