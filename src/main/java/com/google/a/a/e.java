/*
 * Deprecated interface extending b_2, adding two no-argument void methods, d and e.
 */
package com.google.a.a;

import common.NetworkExtras;

@Deprecated
public interface e<ADDITIONAL_PARAMETERS extends NetworkExtras, SERVER_PARAMETERS extends g>
    extends b_2<ADDITIONAL_PARAMETERS, SERVER_PARAMETERS> {
  void d();

  void e();
}
