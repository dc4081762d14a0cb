package app.hook;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator of AccountEntry.
 */
public final class ObjectParcelCreator implements Parcelable.Creator<AccountEntry> {
    @Override
    public final AccountEntry createFromParcel(Parcel parcel) {
        return new AccountEntry(parcel);
    }

    @Override
    public final AccountEntry[] newArray(int size) {
        return new AccountEntry[size];
    }
}
