package app.hook;

import android.content.pm.ProviderInfo;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable carrier for a content provider's info, binder, connection, authority, stability and
 * user.
 */
public final class ContentProviderHolder implements Parcelable {

    public final ProviderInfo providerInfo;
    public IBinder providerBinder;
    public final IActivityManagerInterface connection;
    public final String authority;
    public final boolean stable;
    public final int userId;
    public static final Parcelable.Creator<ContentProviderHolder> CREATOR = new ContentProviderHolderCreator();

    /**
     * Reads must follow writeToParcel's order exactly. The order is authority, info, binder, user,
     * stable flag, connection.
     */
    public ContentProviderHolder(Parcel parcel) {
        this.authority = parcel.readString();
        this.providerInfo = parcel.readParcelable(ProviderInfo.class.getClassLoader());
        this.providerBinder = parcel.readStrongBinder();
        this.userId = parcel.readInt();
        // The stable flag travels as an int, where nonzero means true.
        this.stable = parcel.readInt() != 0;
        this.connection = ApplicationThreadStub.asInterface(parcel.readStrongBinder());
    }

    /**
     * This constructor leaves providerBinder null until it is assigned later.
     */
    public ContentProviderHolder(IActivityManagerInterface connection, ProviderInfo info, int userId, String authority, boolean stable) {
        this.connection = connection;
        this.providerInfo = info;
        this.userId = userId;
        this.authority = authority;
        this.stable = stable;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return super.toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.authority);
        dest.writeParcelable(this.providerInfo, flags);
        dest.writeStrongBinder(this.providerBinder);
        dest.writeInt(this.userId);
        dest.writeInt(this.stable ? 1 : 0);
        // A null connection is written as a null binder.
        dest.writeStrongBinder(this.connection == null ? null : this.connection.asBinder());
    }
}
