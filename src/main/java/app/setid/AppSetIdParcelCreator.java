/*
 * Rebuilds an AppSetIdParcel from SafeParcel data. It reads field headers until the object's end,
 * keeps ids 1 and 2 and skips any other id, so a parcel with extra fields still loads. A field
 * that is absent stays null.
 */
package app.setid;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AppSetIdParcelCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int objectHeaderEnd = SafeParcelReader.validateObjectHeader(parcel);
    String appSetId = null;
    String scope = null;
    while (parcel.dataPosition() < objectHeaderEnd) {
      int fieldHeader = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(fieldHeader)) {
        case 1:
          appSetId = SafeParcelReader.createString(parcel, fieldHeader);
          break;
        case 2:
          scope = SafeParcelReader.createString(parcel, fieldHeader);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, fieldHeader);
      }
    }
    // Throws if reading did not stop exactly at the object's end, so a malformed length is not
    // silently accepted.
    SafeParcelReader.ensureAtEnd(parcel, objectHeaderEnd);
    return new AppSetIdParcel(appSetId, scope);
  }

  @Override
  public final Object[] newArray(int size) {
    return new AppSetIdParcel[size];
  }
}
