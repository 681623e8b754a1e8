/*
 * Rebuilds a NamedCountParcel from SafeParcel data, field by field, until the object's end. Id 1
 * is the name, id 2 the count, and any other id is skipped. An absent name stays null and an
 * absent count stays 0.
 */
package app.setid;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class NamedCountParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int objectHeaderEnd = SafeParcelReader.validateObjectHeader(parcel);
    String name = null;
    int count = 0;
    while (parcel.dataPosition() < objectHeaderEnd) {
      int fieldHeader = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(fieldHeader)) {
        case 1:
          name = SafeParcelReader.createString(parcel, fieldHeader);
          break;
        case 2:
          count = SafeParcelReader.readInt(parcel, fieldHeader);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, fieldHeader);
      }
    }
    // Throws unless reading ended exactly at the object's end.
    SafeParcelReader.ensureAtEnd(parcel, objectHeaderEnd);
    return new NamedCountParcel(name, count);
  }

  @Override
  public final Object[] newArray(int size) {
    return new NamedCountParcel[size];
  }
}
