/*
 * A Parcelable record of an intent sender: creator, token, intent, flags, type, user id and vuid.
 * The Parcel constructor reads the fields in the same order that writeToParcel writes them, so any
 * change must be made in both places. cachedTag and cachedPrefix are never parcelled and are null
 * after unparcelling.
 */
package app.hook;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentSenderData implements Parcelable {
    /**
     * The Parcelable framework looks up CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<IntentSenderData> CREATOR = new ParcelCreator3();

    public String cachedTag;
    public String cachedPrefix;
    public String creator;
    public IBinder token;
    public Intent intent;
    public int flags;
    public int type;
    public int userId;
    public int vuid;

    public IntentSenderData(Parcel parcel) {
        this.creator = parcel.readString();
        this.token = parcel.readStrongBinder();
        // The intent is read with Intent's class loader; a null intent written by writeParcelable
        // reads back as null.
        this.intent = parcel.readParcelable(Intent.class.getClassLoader());
        this.flags = parcel.readInt();
        this.type = parcel.readInt();
        this.userId = parcel.readInt();
        this.vuid = parcel.readInt();
    }

    @Override
    public final String toString() {
        return "IntentSenderData {userId=" + this.userId +
                ", creator=" + this.creator +
                ", token=" + this.token +
                ", intent=" + this.intent +
                ", flags=" + this.flags +
                ", type=" + this.type +
                ", vuid=" + this.vuid + "}";
    }

    public IntentSenderData(String creator, IBinder tokenInput, Intent intent, int flags, int type, int userId, int vuid) {
        this.creator = creator;
        this.token = tokenInput;
        this.intent = intent;
        this.flags = flags;
        this.type = type;
        this.userId = userId;
        this.vuid = vuid;
    }

    @Override
    public final int describeContents() {
        // No file descriptors are reported in the contents.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.creator);
        parcel.writeStrongBinder(this.token);
        // The parcel flags are passed on to the nested Intent's own write.
        parcel.writeParcelable(this.intent, flags);
        parcel.writeInt(this.flags);
        parcel.writeInt(this.type);
        parcel.writeInt(this.userId);
        parcel.writeInt(this.vuid);
    }
}
