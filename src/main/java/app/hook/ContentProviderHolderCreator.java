package app.hook;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for ContentProviderHolder.
 */
public final class ContentProviderHolderCreator implements Parcelable.Creator<ContentProviderHolder> {
    @Override
    public final ContentProviderHolder createFromParcel(Parcel parcel) {
        return new ContentProviderHolder(parcel);
    }

    @Override
    public final ContentProviderHolder[] newArray(int size) {
        return new ContentProviderHolder[size];
    }
}
