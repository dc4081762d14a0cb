package app.hook;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for InfoParcel. newArray returns an InfoParcel[] so typed array casts succeed.
 */
public final class ClientInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new InfoParcel(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new InfoParcel[size];
    }
}
