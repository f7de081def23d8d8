/*
 * Writes an ai object into a Parcel as fifteen numbered fields and rebuilds one from a Parcel,
 * acting as its Parcelable creator. The static writer a opens an object header, writes twelve ints
 * and three strings under ids 1 through 15, then closes the header. createFromParcel reads that
 * header to find where the object ends, then loops, reading one field header at a time and
 * choosing a branch by its id. Fields may arrive in any order, and absent ones keep 0 or null. The
 * ids must stay matched between both methods and the argument order of the ai constructor.
 */
package com.google.android.gms.f;

import android.os.Parcel;
import android.os.Parcelable;

import shared.support.internal.util.InternalUtils;
import shared.support.internal.util.ParcelParseException;

public final class aj implements Parcelable.Creator {
   static void a(ai info, Parcel parcel) {
      // The returned start position is handed to finishObjectHeader at the end, so every field
      // write must happen between these two calls.
      int headerStart = InternalUtils.beginObjectHeader(parcel);
      InternalUtils.writeInt(parcel, 1, info.b);
      InternalUtils.writeInt(parcel, 2, info.c);
      InternalUtils.writeInt(parcel, 3, info.d);
      InternalUtils.writeInt(parcel, 4, info.e);
      InternalUtils.writeInt(parcel, 5, info.f);
      InternalUtils.writeInt(parcel, 6, info.g);
      InternalUtils.writeInt(parcel, 7, info.h);
      InternalUtils.writeInt(parcel, 8, info.i);
      InternalUtils.writeInt(parcel, 9, info.j);
      InternalUtils.writeString(parcel, 10, info.k, false);
      InternalUtils.writeInt(parcel, 11, info.l);
      InternalUtils.writeString(parcel, 12, info.m, false);
      InternalUtils.writeInt(parcel, 13, info.n);
      InternalUtils.writeInt(parcel, 14, info.o);
      InternalUtils.writeString(parcel, 15, info.p, false);
      InternalUtils.finishObjectHeader(parcel, headerStart);
   }

   public final Object createFromParcel(Parcel parcel) {
      // Every local starts at 0 or null, so a field that never appears in the parcel reaches the
      // ai constructor with that default.
      String value15 = null;
      // end is the parcel position where this object's data stops, and the loop below reads fields
      // until it gets there.
      int end = InternalUtils.validateObjectHeader(parcel);
      int value1 = 0;
      int value2 = 0;
      int value3 = 0;
      int value4 = 0;
      int value5 = 0;
      int value6 = 0;
      int value7 = 0;
      int value8 = 0;
      int value9 = 0;
      String value10 = null;
      int value11 = 0;
      String value12 = null;
      int value13 = 0;
      int value14 = 0;

      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // the low 16 bits of the header hold the field id
         switch(65535 & header) {
         case 1:
            value1 = InternalUtils.readInt(parcel, header);
            break;
         case 2:
            value2 = InternalUtils.readInt(parcel, header);
            break;
         case 3:
            value3 = InternalUtils.readInt(parcel, header);
            break;
         case 4:
            value4 = InternalUtils.readInt(parcel, header);
            break;
         case 5:
            value5 = InternalUtils.readInt(parcel, header);
            break;
         case 6:
            value6 = InternalUtils.readInt(parcel, header);
            break;
         case 7:
            value7 = InternalUtils.readInt(parcel, header);
            break;
         case 8:
            value8 = InternalUtils.readInt(parcel, header);
            break;
         case 9:
            value9 = InternalUtils.readInt(parcel, header);
            break;
         case 10:
            value10 = InternalUtils.readString(parcel, header);
            break;
         case 11:
            value11 = InternalUtils.readInt(parcel, header);
            break;
         case 12:
            value12 = InternalUtils.readString(parcel, header);
            break;
         case 13:
            value13 = InternalUtils.readInt(parcel, header);
            break;
         case 14:
            value14 = InternalUtils.readInt(parcel, header);
            break;
         case 15:
            value15 = InternalUtils.readString(parcel, header);
            break;
         default:
            // Ids outside 1 to 15 go to skipUnknownField along with their header, so a parcel that
            // carries extra field ids still parses.
            InternalUtils.skipUnknownField(parcel, header);
         }
      }

      // A position past end means a field read ran beyond the object's declared length, so parsing
      // fails with ParcelParseException instead of returning a partly built object.
      if(parcel.dataPosition() != end) {
         throw new ParcelParseException("Overread allowed size end=" + end, parcel);
      } else {
         return new ai(value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13, value14, value15);
      }
   }

   /**
    * Only the typed array is allocated, and every slot starts out null.
    */
   public final Object[] newArray(int size) {
      return new ai[size];
   }
}
