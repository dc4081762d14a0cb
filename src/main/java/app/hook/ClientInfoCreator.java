package app.hook;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for ParcelRequest. newArray returns a ParcelRequest[] so typed array casts succeed.
 */
public final class ClientInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ParcelRequest(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelRequest[size];
    }
}
