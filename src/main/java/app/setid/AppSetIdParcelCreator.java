package app.setid;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

public final class AppSetIdParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int objectHeaderEnd = ParcelReader.readObjectHeader(parcel);
    String appSetId = null;
    String scope = null;
    // Fields may come in any order, and unknown ids are skipped, so a writer with extra fields
    // still parses. A missing field leaves its value null.
    while (parcel.dataPosition() < objectHeaderEnd) {
      int fieldHeader = ParcelReader.readFieldHeader(parcel);
      switch (ParcelReader.readFieldId(fieldHeader)) {
        case 1:
          appSetId = ParcelReader.readString(parcel, fieldHeader);
          break;
        case 2:
          scope = ParcelReader.readString(parcel, fieldHeader);
          break;
        default:
          ParcelReader.skipField(parcel, fieldHeader);
      }
    }
    // Checks that reading stopped exactly at the object's end.
    ParcelReader.ensureAtEnd(parcel, objectHeaderEnd);
    return new AppSetIdParcel(appSetId, scope);
  }

  @Override
  public final Object[] newArray(int size) {
    return new AppSetIdParcel[size];
  }
}
