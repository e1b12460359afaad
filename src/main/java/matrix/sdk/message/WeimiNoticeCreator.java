/*
 * Rebuilds WeimiNotice objects from a Parcel for the Android Parcelable mechanism and allocates
 * typed arrays of them.
 */
package matrix.sdk.message;

import android.os.Parcel;
import android.os.Parcelable;

final class WeimiNoticeCreator implements Parcelable.Creator {
  public final Object createFromParcel(Parcel parcel) {
    return new WeimiNotice(parcel, (byte) 0);
  }

  public final Object[] newArray(int i) {
    return new WeimiNotice[i];
  }
}
