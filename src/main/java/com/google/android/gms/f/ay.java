/*
 * Binder-exposed interface with five String getters, one double getter, two a_2 getters, an
 * indexed a(int), and i().
 */
package com.google.android.gms.f;

import android.os.IInterface;

import com.google.android.gms.d.a_2;

public interface ay extends IInterface {
   String c();

   String e();

   a_2 d();

   a_2 b();

   String a();

   String h();

   double f();

   String g();

   void a(int index);

   void i();
}
