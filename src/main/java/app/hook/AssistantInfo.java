package app.hook;

import android.os.Parcel;
import android.os.Parcelable;

public final class AssistantInfo implements android.os.Parcelable {
    public static final Parcelable.Creator<AssistantInfo> CREATOR = new ParcelCreatorHolder();
    public int pid;
    public int uid;
    public String processName;
    public AssistantManager callback;

    public AssistantInfo(Parcel parcel) {
        this.pid = parcel.readInt();
        this.uid = parcel.readInt();
        this.processName = parcel.readString();
        this.callback = AssistantManagerStub.asInterface(parcel.readStrongBinder());
    }

    public AssistantInfo() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.pid);
        parcel.writeInt(this.uid);
        parcel.writeString(this.processName);
        parcel.writeStrongBinder(this.callback.asBinder());
    }
}
