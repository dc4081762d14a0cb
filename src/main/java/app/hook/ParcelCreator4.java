/*
 * Parcelable creator that builds PackageUserState objects from a Parcel and allocates
 * PackageUserState arrays of the requested size.
 */
package app.hook;

import android.os.Parcel;
import android.os.Parcelable;

//PackageUserState creator
public final class ParcelCreator4 implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return new PackageUserState(source);
	}

	@Override
	public Object[] newArray(int size) {
		return new PackageUserState[size];
	}
}
