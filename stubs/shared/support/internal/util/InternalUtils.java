package shared.support.internal.util;

import android.os.Parcel;
import android.util.Log;

/**
 * Stand-in for Play services' safe-parcel helpers and ads log. Each field is a header int (id in
 * the low 16 bits, length in the high 16 bits, or 0xFFFF there and the length in the next int)
 * followed by its data; an object is a field with OBJECT_ID around its fields.
 */
public final class InternalUtils {
   private static final int OBJECT_ID = 20293;

   private InternalUtils() {
   }

   private static int beginField(Parcel parcel, int id) {
      parcel.writeInt(0xFFFF0000 | id);
      parcel.writeInt(0);
      return parcel.dataPosition();
   }

   private static void finishField(Parcel parcel, int start) {
      int end = parcel.dataPosition();
      parcel.setDataPosition(start - 4);
      parcel.writeInt(end - start);
      parcel.setDataPosition(end);
   }

   private static int readSize(Parcel parcel, int header) {
      return (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 : parcel.readInt();
   }

   public static int beginObjectHeader(Parcel parcel) {
      return beginField(parcel, OBJECT_ID);
   }

   public static void finishObjectHeader(Parcel parcel, int start) {
      finishField(parcel, start);
   }

   public static void writeInt(Parcel parcel, int id, int value) {
      parcel.writeInt(4 << 16 | id);
      parcel.writeInt(value);
   }

   public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
      if(value == null) {
         if(writeNull) {
            parcel.writeInt(id);
         }
      } else {
         int start = beginField(parcel, id);
         parcel.writeString(value);
         finishField(parcel, start);
      }
   }

   /** Reads the object header and returns the position where the object's fields end. */
   public static int validateObjectHeader(Parcel parcel) {
      int header = parcel.readInt();
      int size = readSize(parcel, header);
      int start = parcel.dataPosition();
      if((header & 0xFFFF) != OBJECT_ID) {
         throw new ParcelParseException("Expected object header. Got 0x" + Integer.toHexString(header), parcel);
      }
      int end = start + size;
      if(end < start || end > parcel.dataSize()) {
         throw new ParcelParseException("Size read is invalid start=" + start + " end=" + end, parcel);
      }
      return end;
   }

   public static int readInt(Parcel parcel, int header) {
      int size = readSize(parcel, header);
      if(size != 4) {
         throw new ParcelParseException("Expected size 4 got " + size, parcel);
      }
      return parcel.readInt();
   }

   public static String readString(Parcel parcel, int header) {
      int size = readSize(parcel, header);
      if(size == 0) {
         return null;
      }
      int start = parcel.dataPosition();
      String value = parcel.readString();
      parcel.setDataPosition(start + size);
      return value;
   }

   public static void skipUnknownField(Parcel parcel, int header) {
      int size = readSize(parcel, header);
      parcel.setDataPosition(parcel.dataPosition() + size);
   }

   public static void log(String message) {
      Log.w("Ads", message);
   }
}
