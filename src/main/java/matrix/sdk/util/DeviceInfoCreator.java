/*
 * Rebuilds a DeviceInfo from a Parcel by reading deviceType, udid and the two version bytes in
 * that order; this order must match the order the fields were written. newArray supplies typed
 * DeviceInfo arrays to the Parcelable framework.
 */
package matrix.sdk.util;

import android.os.Parcel;
import android.os.Parcelable;

final class DeviceInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String deviceType = parcel.readString();
        String udid = parcel.readString();
        byte clientVersionMajor = parcel.readByte();
        byte clientVersionMinor = parcel.readByte();
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.deviceType = deviceType;
        deviceInfo.udid = udid;
        deviceInfo.clientVersionMajor = clientVersionMajor;
        deviceInfo.clientVersionMinor = clientVersionMinor;
        return deviceInfo;
    }

    @Override
    public final Object[] newArray(int size) {
        return new DeviceInfo[size];
    }
}
