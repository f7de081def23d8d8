/*
 * Deprecated interface with no members of its own, extending a_2.
 */
package com.google.a.a;

import com.google.android.gms.b.a.m;

@Deprecated
public interface f<R extends m>
        extends com.google.android.gms.c.c.a_2 {
}
