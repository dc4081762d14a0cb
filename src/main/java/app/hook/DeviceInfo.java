package app.hook;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The device identity that a clone sees, as the device-info manager keeps it per user and
 * package: whether the replacement is on, and the hardware serial that it reports.
 */
public final class DeviceInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator7();

    public boolean enabled;
    public String hardware;

    public DeviceInfo(Parcel in) {
        this.enabled = in.readInt() != 0;
        this.hardware = in.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.enabled ? 1 : 0);
        dest.writeString(this.hardware);
    }
}
