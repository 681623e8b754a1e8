package app.setid;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

public final class NamedCountParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int objectHeaderEnd = ParcelReader.readObjectHeader(parcel);
    String name = null;
    // A parcel without field 2 yields count 0, and one without field 1 yields a null name.
    int count = 0;
    while (parcel.dataPosition() < objectHeaderEnd) {
      int fieldHeader = ParcelReader.readFieldHeader(parcel);
      switch (ParcelReader.readFieldId(fieldHeader)) {
        case 1:
          name = ParcelReader.readString(parcel, fieldHeader);
          break;
        case 2:
          count = ParcelReader.readInt(parcel, fieldHeader);
          break;
        default:
          // Unknown field ids are skipped, so a parcel written with extra fields is still read.
          ParcelReader.skipField(parcel, fieldHeader);
      }
    }
    ParcelReader.ensureAtEnd(parcel, objectHeaderEnd);
    return new NamedCountParcel(name, count);
  }

  @Override
  public final Object[] newArray(int size) {
    return new NamedCountParcel[size];
  }
}
