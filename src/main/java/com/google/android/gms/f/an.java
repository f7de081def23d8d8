/*
 * Holds a headline and a body string next to the hy instance it was built with. The getters return
 * the strings, and the other methods pass their calls on to that hy instance.
 */
package com.google.android.gms.f;

import android.view.View;

import com.google.android.gms.d.a_2;
import com.google.android.gms.d.d;

@cH
public final class an extends ap {
   private final String c;
   private final hy a;
   private final String b;

   public an(hy controller, String headline, String body) {
      this.a = controller;
      this.b = headline;
      this.c = body;
   }

   /**
    * A null wrapped view is ignored. Otherwise the result of d.a is cast to View, and that cast
    * throws ClassCastException if the wrapped object is not a View.
    */
   public final void a(a_2 wrappedView) {
      if(wrappedView != null) {
         View view = (View)d.a(wrappedView);
         this.a.a(view);
      }

   }

   public final String b() {
      return this.c;
   }

   public final String a() {
      return this.b;
   }

   public final void c() {
      this.a.t();
   }

   public final void d() {
      this.a.u();
   }
}
