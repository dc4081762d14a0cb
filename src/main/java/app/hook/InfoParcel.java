package app.hook;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One start of a service as the hub sends it to the app thread (IActivityManagerInterface.setProcessList,
 * AppThreadImpl.scheduleArgs): the arguments of Service.onStartCommand.
 */
public final class InfoParcel implements Parcelable {
    public final boolean restart;
    public final int startId;
    public final int flags;
    public final Intent intent;

    public InfoParcel(boolean restart, int startId, int flags, Intent intent) {
        this.restart = restart;
        this.startId = startId;
        this.flags = flags;
        this.intent = intent;
    }

    public InfoParcel(Parcel parcel) {
        this.restart = parcel.readInt() != 0;
        this.startId = parcel.readInt();
        this.flags = parcel.readInt();
        this.intent = parcel.readParcelable(Intent.class.getClassLoader());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(restart ? 1 : 0);
        parcel.writeInt(startId);
        parcel.writeInt(this.flags);
        parcel.writeParcelable(intent, flags);
    }

    public static final Parcelable.Creator<InfoParcel> CREATOR = new ClientInfoCreator();
}
