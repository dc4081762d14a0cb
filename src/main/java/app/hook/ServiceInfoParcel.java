/*
 * Parcelable record of a service: package name, component, process name, exported flag, binder
 * token and user id. The Parcel constructor must read the fields in exactly the order
 * writeToParcel writes them, because a parcel carries no field names. CREATOR is how readers
 * rebuild instances.
 */
package app.hook;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ServiceInfoParcel implements Parcelable {

    public ServiceInfoParcel(Parcel parcel) {
        packageName = parcel.readString();
        // ComponentName's own class loader is used to unparcel the component.
        component = parcel.readParcelable(ComponentName.class.getClassLoader());
        processName = parcel.readString();
        // The flag travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        exported = parcel.readByte() != 0;
        token = parcel.readStrongBinder();
        userId = parcel.readInt();
    }

    public ServiceInfoParcel(String packageName, ComponentName component, String processName, boolean exported, IBinder token, int userId) {
        this.packageName = packageName;
        this.component = component;
        this.processName = processName;
        this.exported = exported;
        this.token = token;
        this.userId = userId;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(packageName);
        parcel.writeParcelable(component, flags);
        parcel.writeString(processName);
        parcel.writeByte((byte) (exported ? 1 : 0));
        parcel.writeStrongBinder(token);
        parcel.writeInt(userId);
    }

    public final String packageName;
    public final ComponentName component;
    public final String processName;
    public final boolean exported;
    public final IBinder token;
    public final int userId;

    public static final Parcelable.Creator<ServiceInfoParcel> CREATOR = new ServiceInfoCreator();
}
