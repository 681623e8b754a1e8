/*
 * Immutable parcelable that carries an app set ID string and its scope string in SafeParcel
 * format, as field ids 1 and 2. AppSetIdParcelCreator reads the same ids back, so the numbering
 * must match on both sides.
 */
package app.setid;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class AppSetIdParcel extends AbstractSafeParcelable {
  public static final Parcelable.Creator<AppSetIdParcel> CREATOR = new AppSetIdParcelCreator();

  private final String appSetId;

  private final String scope;

  public AppSetIdParcel(String appSetId, String scope) {
    this.appSetId = appSetId;
    this.scope = scope;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // The saved header start lets finishObjectHeader go back and fill in the object's size, so a
    // reader can find the end or skip the whole object.
    int headerStart = SafeParcelWriter.beginObjectHeader(dest);
    SafeParcelWriter.writeString(dest, 1, this.appSetId, false);
    SafeParcelWriter.writeString(dest, 2, this.scope, false);
    SafeParcelWriter.finishObjectHeader(dest, headerStart);
  }
}
