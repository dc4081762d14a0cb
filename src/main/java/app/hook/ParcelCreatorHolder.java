package app.hook;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreatorHolder implements Parcelable.Creator<AssistantInfo> {
    @Override
    public final AssistantInfo[] newArray(int size) {
        return new AssistantInfo[size];
    }

    @Override
    public final AssistantInfo createFromParcel(Parcel parcel) {
        return new AssistantInfo(parcel);
    }
}
