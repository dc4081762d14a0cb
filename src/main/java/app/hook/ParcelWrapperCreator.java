package app.hook;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator for ParcelWrapper.
 */
public final class ParcelWrapperCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ParcelWrapper(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelWrapper[size];
    }
}
