/*
 * Carries a device type, an id string and a two-byte client version through an Android Parcel.
 */
package matrix.sdk.util;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceInfo implements Parcelable {
    /**
     * Android finds the creator through this static field, so it must stay public, static and
     * named CREATOR.
     */
    public static final Parcelable.Creator CREATOR = new DeviceInfoCreator();
    public String deviceType;
    public String udid;
    public byte clientVersionMajor;
    public byte clientVersionMinor;

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * In the order DeviceInfoCreator reads them back.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(deviceType);
        parcel.writeString(udid);
        parcel.writeByte(clientVersionMajor);
        parcel.writeByte(clientVersionMinor);
    }
}
