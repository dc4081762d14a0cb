package app.hook;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes an optional parcelable the way the engine's stubs read it back: 0 for null, else 1 and
 * the object (read with "readInt() != 0 ? CREATOR.createFromParcel(data) : null").
 */
public final class ParcelHelper {
    private ParcelHelper() {
    }

    public static void writeParcelable(Parcel parcel, Parcelable value, int flags) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, flags);
        }
    }
}
