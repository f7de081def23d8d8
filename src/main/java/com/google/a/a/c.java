/*
 * Deprecated interface extending b_2, adding a void d() and a View-returning e().
 */
package com.google.a.a;

import common.NetworkExtras;

import android.view.View;

@Deprecated
public interface c<ADDITIONAL_PARAMETERS extends NetworkExtras, SERVER_PARAMETERS extends g>
    extends b_2<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS> {
  void d();

  View e();
}
