package app.hook;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator5 implements Parcelable.Creator<VirtualConfig>
{
    public ParcelCreator5()
    {
    }

    @Override
    public VirtualConfig createFromParcel(Parcel source)
    {
        return new VirtualConfig(source);
    }

    @Override
    public VirtualConfig[] newArray(int size)
    {
        return new VirtualConfig[size];
    }
}
