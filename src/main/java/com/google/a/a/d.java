/*
 * Generic class implementing raw f; its constructor takes a bt and stores nothing.
 */
package com.google.a.a;

import common.NetworkExtras;

import com.google.android.gms.ads.nativead.bt;
import com.google.android.gms.f.cH;

@cH
public class d<NETWORK_EXTRAS extends NetworkExtras, SERVER_PARAMETERS extends g>
    implements f  {
    public d(bt adapter) {
    }
}
