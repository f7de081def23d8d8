package shared.support.internal.util;

import android.os.Parcel;

/**
 * Stand-in for the error thrown when a parcel's data does not fit the sizes it gives (aj,
 * InternalUtils); it says where the read stood.
 */
public class ParcelParseException extends RuntimeException {
   public ParcelParseException(String message, Parcel parcel) {
      super(message + " (read to " + parcel.dataPosition() + " of " + parcel.dataSize() + ")");
   }
}
