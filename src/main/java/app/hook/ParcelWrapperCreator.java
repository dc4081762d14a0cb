package app.hook;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator for AppAbiInfo.
 */
public final class ParcelWrapperCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new AppAbiInfo(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AppAbiInfo[size];
    }
}
