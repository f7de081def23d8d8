package com.google.android.gms.f;

import org.json.JSONObject;

/**
 * Stand-in for the ads SDK's calendar-event prompt that owns bA; a_3 receives its events.
 */
final class by {
   interface a {
      void b(String event, JSONObject data);
   }

   a a_3;
}
