package app.setid;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelBase;
import app.parcel.ParcelWriter;

public final class AppSetIdParcel extends ParcelBase {
  public static final Parcelable.Creator<AppSetIdParcel> CREATOR = new AppSetIdParcelCreator();

  private final String appSetId;

  private final String scope;

  public AppSetIdParcel(String appSetId, String scope) {
    this.appSetId = appSetId;
    this.scope = scope;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // Field ids 1 and 2 must match the cases in AppSetIdParcelCreator, and finishObjectHeader must
    // close the header opened here.
    int headerStart = ParcelWriter.beginObjectHeader(dest);
    ParcelWriter.writeString(dest, 1, this.appSetId, false);
    ParcelWriter.writeString(dest, 2, this.scope, false);
    ParcelWriter.finishObjectHeader(dest, headerStart);
  }
}
