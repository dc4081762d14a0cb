/*
 * Parcelable creator that rebuilds PackageSetting objects from a Parcel and makes typed
 * PackageSetting arrays.
 */
package app.hook;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator2 implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel source) {
		return new PackageSetting(source);
	}

	@Override
	public final Object[] newArray(int size) {
		return new PackageSetting[size];
	}
}
