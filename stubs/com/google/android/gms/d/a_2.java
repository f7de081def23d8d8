package com.google.android.gms.d;

import android.os.IInterface;

/**
 * Stand-in for Play services' object wrapper interface (an object handed across a binder).
 */
public interface a_2 extends IInterface {
}
