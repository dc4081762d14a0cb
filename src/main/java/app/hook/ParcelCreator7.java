/*
 * Rebuilds DeviceInfo objects from a Parcel and allocates DeviceInfo arrays of the requested size
 * for Parcelable unmarshalling.
 */
package app.hook;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator7 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new DeviceInfo(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DeviceInfo[size];
    }
}
