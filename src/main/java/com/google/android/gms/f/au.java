/*
 * Holds eight constructor-supplied ad values and forwards clicks and impressions to an aw listener
 * that is set after construction. The image and icon drawables are returned through d.a. The
 * listener field j is read and written only while holding lock i, so a(aw) may run on another
 * thread. A click or impression made before any listener is set is logged and dropped.
 */
package com.google.android.gms.f;

import android.graphics.drawable.Drawable;

import com.google.android.gms.d.a_2;
import com.google.android.gms.d.d;

import shared.support.internal.util.InternalUtils;

@cH
public final class au extends az implements ax {
   private final String c;
   private final String e_3;
   private final Drawable d_3;
   private final Drawable b;
   private aw j;
   /**
    * A private lock object keeps outside code that synchronizes on the ad from blocking these
    * methods.
    */
   private final Object i = new Object();
   private final String h;
   private final double f;
   private final String g;
   private final String a_3;

   public au(String headline, Drawable image, String body, Drawable icon, String callToAction, double starRating, String store, String price) {
      this.a_3 = headline;
      this.b = image;
      this.c = body;
      this.d_3 = icon;
      this.e_3 = callToAction;
      this.f = starRating;
      this.g = store;
      this.h = price;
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

   public final String h() {
      return this.h;
   }

   public final double f() {
      return this.f;
   }

   public final String g() {
      return this.g;
   }

   public final void a(int index) {
      synchronized(this.i) {
         if(this.j == null) {
            InternalUtils.log("Attempt to perform click before app install ad initialized.");
         } else {
            // The click is sent with the string "2" and the caller's index, while av passes "1" in
            // this position.
            this.j.a("2", index);
         }
      }

   }

   public final void i() {
      synchronized(this.i) {
         if(this.j == null) {
            InternalUtils.log("Attempt to record impression before app install ad initialized.");
         } else {
            this.j.a();
         }
      }

   }

   /**
    * The setter takes the same lock, so a click or impression already in progress finishes with
    * the old listener before the new one takes effect.
    */
   public final void a(aw listener) {
      synchronized(this.i) {
         this.j = listener;
      }

   }
}
