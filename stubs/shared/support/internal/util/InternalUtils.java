package shared.support.internal.util;

import android.os.Parcel;
import android.util.Log;

/**
 * Stand-in for the parcel helpers aj writes and reads ai with, and the log au and av write to.
 * Its own layout: an object is its size in bytes, then its fields; a field is its id, its size in
 * bytes, then its data.
 */
public final class InternalUtils {
   private InternalUtils() {
   }

   /** Writes a size to fill in later and returns where the sized data starts. */
   private static int beginSize(Parcel parcel) {
      parcel.writeInt(0);
      return parcel.dataPosition();
   }

   private static void finishSize(Parcel parcel, int start) {
      int end = parcel.dataPosition();
      parcel.setDataPosition(start - 4);
      parcel.writeInt(end - start);
      parcel.setDataPosition(end);
   }

   public static int beginObjectHeader(Parcel parcel) {
      return beginSize(parcel);
   }

   public static void finishObjectHeader(Parcel parcel, int start) {
      finishSize(parcel, start);
   }

   public static void writeInt(Parcel parcel, int id, int value) {
      parcel.writeInt(id);
      parcel.writeInt(4);
      parcel.writeInt(value);
   }

   /** A null value is left out unless writeNull asks for it. */
   public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
      if(value != null || writeNull) {
         parcel.writeInt(id);
         int start = beginSize(parcel);
         parcel.writeString(value);
         finishSize(parcel, start);
      }
   }

   /** Reads an object's size and returns where its fields end. */
   public static int validateObjectHeader(Parcel parcel) {
      int size = parcel.readInt();
      int end = parcel.dataPosition() + size;
      if(end > parcel.dataSize()) {
         throw new ParcelParseException("object of " + size + " bytes runs past the parcel", parcel);
      }
      return end;
   }

   /** The header (the field's id) is read; its size and value follow. */
   public static int readInt(Parcel parcel, int header) {
      parcel.readInt();
      return parcel.readInt();
   }

   public static String readString(Parcel parcel, int header) {
      parcel.readInt();
      return parcel.readString();
   }

   public static void skipUnknownField(Parcel parcel, int header) {
      int size = parcel.readInt();
      parcel.setDataPosition(parcel.dataPosition() + size);
   }

   public static void log(String message) {
      Log.w("InternalUtils", message);
   }
}
