package com.google.android.gms.f;

import android.view.View;

/**
 * Stand-in for the ads SDK's custom-rendered ad controller that an reports to.
 */
public interface hy {
   void a(View view);

   void t();

   void u();
}
