package app.hook;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator for VirtualAppConfig, used by the Parcelable machinery.
 */
public final class VirtualAppConfigCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new VirtualAppConfig(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a typed array so Parcel can fill it.
        return new VirtualAppConfig[size];
    }
}
