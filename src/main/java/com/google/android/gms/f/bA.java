/*
 * Dialog button listener that, on any click, sends "onCalendarEventCanceled" with an empty JSON
 * object through its owner's a_3 field. The which value is ignored.
 */
package com.google.android.gms.f;

import android.content.DialogInterface;

import org.json.JSONObject;

final class bA implements DialogInterface.OnClickListener {
   private by a;

   bA(by owner) {
      this.a = owner;
   }

   public final void onClick(DialogInterface dialog, int which) {
      this.a.a_3.b("onCalendarEventCanceled", new JSONObject());
   }
}
