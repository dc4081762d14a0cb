package app.hook;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A started app process's answer to "start_app_process" (extra "start_p_c"): the id it reports
 * (requestCode), which ProcessManager keeps as the record's userId.
 */
public final class ParcelableLocationRequest implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ResultParcelCreator();
    public final int requestCode;

    public ParcelableLocationRequest(int requestCode) {
        this.requestCode = requestCode;
    }

    public ParcelableLocationRequest(Parcel parcel) {
        this.requestCode = parcel.readInt();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(requestCode);
    }
}
