package shared.support.internal.util;

import android.os.Parcel;

/**
 * Stand-in for Play services' safe-parcel parse error, thrown when a parcel's fields don't fit its header.
 */
public class ParcelParseException extends RuntimeException {
   public ParcelParseException(String message, Parcel parcel) {
      super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
   }
}
