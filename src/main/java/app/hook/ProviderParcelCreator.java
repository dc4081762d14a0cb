package app.hook;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for PackageConfig.
 */
public final class ProviderParcelCreator implements Parcelable.Creator<PackageConfig> {
    @Override
    public final PackageConfig createFromParcel(Parcel parcel) {
        return new PackageConfig(parcel);
    }

    @Override
    public final PackageConfig[] newArray(int size) {
        return new PackageConfig[size];
    }
}
