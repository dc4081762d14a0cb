/*
 * Immutable Parcelable carrying a sender binder, a fill-in Intent, a result binder and who string,
 * a request code, an options Bundle and a flag mask and values. A Parcel holds no field names, so
 * the Parcel constructor and writeToParcel must agree exactly on field order and types.
 */
package app.hook;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentSenderExtData implements Parcelable {
    /**
     * Android's Parcel looks up this public static CREATOR when unparcelling the type.
     */
    public static final Creator<IntentSenderExtData> CREATOR = new IntentSenderExtDataCreator();
    public final IBinder sender;
    public final Intent fillIn;
    public final IBinder resultTo;
    public final String resultWho;
    public final int requestCode;
    public final Bundle options;
    public final int flagsMask;
    public final int flagsValues;

    public IntentSenderExtData(IBinder sender, Intent fillIn, IBinder resultTo, String resultWho, int requestCode, Bundle options, int flagsMask, int flagsValues) {
        this.sender = sender;
        this.fillIn = fillIn;
        this.resultTo = resultTo;
        this.resultWho = resultWho;
        this.requestCode = requestCode;
        this.options = options;
        this.flagsMask = flagsMask;
        this.flagsValues = flagsValues;
    }

    public IntentSenderExtData(Parcel parcel) {
        sender = parcel.readStrongBinder();
        // Passing Intent's class loader lets readParcelable build the Intent. A null written by
        // writeParcelable reads back as null.
        fillIn = (Intent) parcel.readParcelable(Intent.class.getClassLoader());
        resultTo = parcel.readStrongBinder();
        resultWho = parcel.readString();
        requestCode = parcel.readInt();
        // No class loader is given, and a Bundle's contents are unparcelled lazily when first
        // accessed.
        options = parcel.readBundle();
        flagsMask = parcel.readInt();
        flagsValues = parcel.readInt();
    }

    @Override
    public final int describeContents() {
        // Reports no special contents such as file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The order is binder, Intent, binder, String, int, Bundle, int, int. Changing it on one
        // side only shifts every later field on read.
        parcel.writeStrongBinder(sender);
        // The caller's write flags are passed on so the Intent is written the same way as this
        // object.
        parcel.writeParcelable(fillIn, i);
        parcel.writeStrongBinder(resultTo);
        parcel.writeString(resultWho);
        parcel.writeInt(requestCode);
        parcel.writeBundle(options);
        parcel.writeInt(flagsMask);
        parcel.writeInt(flagsValues);
    }

    @Override
    public final String toString() {
        // Meant for logging only. It lists fillIn before sender, unlike the parcel order.
        StringBuilder builder = new StringBuilder("IntentSenderExtData {fillIn=").append(fillIn);
        builder.append(", sender=");
        builder.append(sender);
        builder.append(", resultTo=");
        builder.append(resultTo);
        builder.append(", resultWho=");
        builder.append(resultWho);
        builder.append(", requestCode=");
        builder.append(requestCode);
        builder.append(", options");
        builder.append(options);
        builder.append(", flagsMask=");
        builder.append(flagsMask);
        builder.append(", flagsValues=");
        builder.append(flagsValues);
        builder.append("}");
        return builder.toString();
    }
}
