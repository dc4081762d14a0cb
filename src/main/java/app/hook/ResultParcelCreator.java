package app.hook;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultParcelCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new ParcelableLocationRequest[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ParcelableLocationRequest(parcel);
    }
}
