/*
 * Parcelable creator for AppTaskInfo: it rebuilds one from a Parcel and makes typed arrays of the
 * requested size.
 */
package app.hook;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator6 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new AppTaskInfo(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AppTaskInfo[i];
    }
}
