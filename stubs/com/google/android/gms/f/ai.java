package com.google.android.gms.f;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the ads SDK's parcelable ad info that aj writes and reads (field ids 1 to 15 are b to p).
 */
public final class ai implements Parcelable {
   public static final aj CREATOR = new aj();
   public final int b;
   public final int c;
   public final int d;
   public final int e;
   public final int f;
   public final int g;
   public final int h;
   public final int i;
   public final int j;
   public final String k;
   public final int l;
   public final String m;
   public final int n;
   public final int o;
   public final String p;

   public ai(int b, int c, int d, int e, int f, int g, int h, int i, int j, String k, int l, String m, int n, int o, String p) {
      this.b = b;
      this.c = c;
      this.d = d;
      this.e = e;
      this.f = f;
      this.g = g;
      this.h = h;
      this.i = i;
      this.j = j;
      this.k = k;
      this.l = l;
      this.m = m;
      this.n = n;
      this.o = o;
      this.p = p;
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      aj.a(this, parcel);
   }
}
