/*
 * Parcelable creator that rebuilds InstallSource objects from a parcel.
 */
package app.hook;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator5 implements Parcelable.Creator<InstallSource>
{
    public ParcelCreator5()
    {
    }

    @Override
    public InstallSource createFromParcel(Parcel source)
    {
        return new InstallSource(source);
    }

    @Override
    public InstallSource[] newArray(int size)
    {
        // Slots start as null and are filled by the parcel framework.
        return new InstallSource[size];
    }
}
