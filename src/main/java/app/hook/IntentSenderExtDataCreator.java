package app.hook;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator for IntentSenderExtData.
 */
public final class IntentSenderExtDataCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new IntentSenderExtData(parcel);
    }

    /**
     * Returns a typed array for Parcel array reads.
     */
    @Override
    public final Object[] newArray(int size) {
        return new IntentSenderExtData[size];
    }
}
