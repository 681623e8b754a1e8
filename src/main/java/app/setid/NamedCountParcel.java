/*
 * Immutable parcelable that pairs a name with an int count in SafeParcel format, as field ids 1
 * and 2, which must match NamedCountParcelCreator.
 */
package app.setid;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class NamedCountParcel extends AbstractSafeParcelable {
  public static final Parcelable.Creator<NamedCountParcel> CREATOR = new NamedCountParcelCreator();

  private final String name;

  private final int count;

  public NamedCountParcel(String name, int count) {
    this.name = name;
    this.count = count;
  }

  public final int getCount() {
    return count;
  }

  public final String getName() {
    return name;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    int headerStart = SafeParcelWriter.beginObjectHeader(dest);
    // The false flag makes a null name be left out rather than written, so the reader keeps its
    // null default. The int count below is always written.
    SafeParcelWriter.writeString(dest, 1, this.name, false);
    SafeParcelWriter.writeInt(dest, 2, this.count);
    SafeParcelWriter.finishObjectHeader(dest, headerStart);
  }
}
