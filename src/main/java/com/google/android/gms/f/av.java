/*
 * Follows the same pattern as au with six constructor-supplied values, including an advertiser
 * string. Drawables are returned through d.a. Clicks and impressions go to an aw listener field h,
 * which is guarded by lock g. Before a listener is set, both calls are logged and ignored.
 */
package com.google.android.gms.f;

import android.graphics.drawable.Drawable;

import com.google.android.gms.d.a_2;
import com.google.android.gms.d.d;

import shared.support.internal.util.InternalUtils;

@cH
public final class av extends aB implements ax {
   private final String f;
   private final String c;
   private final String e_3;
   private final Drawable d_3;
   private final Drawable b;
   private aw h;
   private final Object g = new Object();
   private final String a_3;

   public av(String headline, Drawable image, String body, Drawable icon, String callToAction, String advertiser) {
      this.a_3 = headline;
      this.b = image;
      this.c = body;
      this.d_3 = icon;
      this.e_3 = callToAction;
      this.f = advertiser;
   }

   public final String f() {
      return this.f;
   }

   public final String c() {
      return this.c;
   }

   public final String e() {
      return this.e_3;
   }

   public final String a() {
      return this.a_3;
   }

   public final a_2 d() {
      return d.a(this.d_3);
   }

   public final a_2 b() {
      return d.a(this.b);
   }

   /**
    * A click reaches the listener as "1" plus the index, while au sends "2" here.
    */
   public final void a(int index) {
      synchronized(this.g) {
         if(this.h == null) {
            InternalUtils.log("Attempt to perform click before content ad initialized.");
         } else {
            this.h.a("1", index);
         }
      }

   }

   /**
    * Because it shares the lock with the setter, this method either finds no listener and logs, or
    * calls a() on the most recently set one.
    */
   public final void g() {
      synchronized(this.g) {
         if(this.h == null) {
            InternalUtils.log("Attempt to record impression before content ad initialized.");
         } else {
            this.h.a();
         }
      }

   }

   /**
    * Setting null puts clicks and impressions back into the logged, do-nothing state.
    */
   public final void a(aw listener) {
      synchronized(this.g) {
         this.h = listener;
      }

   }
}
