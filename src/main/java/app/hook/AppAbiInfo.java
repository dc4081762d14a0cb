package app.hook;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the assistant needs to extract a package's native libraries ("assistant_arg_extract_libs",
 * extra "native_library_helper_parcel"): the package, its code path, and whether that path is a
 * directory of split APKs; fileHandle is the native-library handle opened on the assistant's side.
 */
public final class AppAbiInfo implements Parcelable {
    public static final Parcelable.Creator<AppAbiInfo> CREATOR = new ParcelWrapperCreator();
    public String packageName;
    public String sourcePath;
    public boolean sourceIsApk;
    public Object fileHandle;

    public AppAbiInfo(Parcel parcel) {
        this.packageName = parcel.readString();
        this.sourcePath = parcel.readString();
        this.sourceIsApk = parcel.readInt() != 0;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(packageName);
        parcel.writeString(sourcePath);
        parcel.writeInt(sourceIsApk ? 1 : 0);
    }
}
