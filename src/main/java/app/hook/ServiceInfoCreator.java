package app.hook;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for ServiceInfoParcel.
 */
public final class ServiceInfoCreator implements Parcelable.Creator<ServiceInfoParcel> {
    @Override
    public final ServiceInfoParcel createFromParcel(Parcel parcel) {
        return new ServiceInfoParcel(parcel);
    }

    @Override
    public final ServiceInfoParcel[] newArray(int size) {
        return new ServiceInfoParcel[size];
    }
}
