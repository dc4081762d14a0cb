package app.hook;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for IntentSenderData.
 */
public final class ParcelCreator3 implements Parcelable.Creator<IntentSenderData> {
    @Override
    public final IntentSenderData createFromParcel(Parcel parcel) {
        return new IntentSenderData(parcel);
    }

    @Override
    public final IntentSenderData[] newArray(int size) {
        return new IntentSenderData[size];
    }
}
