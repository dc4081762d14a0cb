package app.hook;

import android.os.Parcel;
import android.os.Parcelable;

public final class ArgsParcelCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new AccountInfo[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new AccountInfo(parcel);
    }
}
