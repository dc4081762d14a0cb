package app.hook;

import android.content.AttributionSourceState;
import android.os.Binder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds an AttributionSourceState and replaces its uid with the caller's unless the caller is root or system.
 */
public final class AttributionSourceStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        ReflectedConstructor constructor = AttributionSourceFields.stateConstructor;
        AttributionSourceState state = (AttributionSourceState) (constructor != null ? constructor.newInstanceOrNull(null) : null);
        state.readFromParcel(parcel);
        int sysUid = Binder.getCallingUid();
        if (!(sysUid == 0 || sysUid == 1000)) {
            int uid = state.uid;
            if (sysUid != uid) {
                state.uid = sysUid;
                return state;
            }
        }
        return state;
    }

    @Override
    public final Object[] newArray(int size) {
        return new AttributionSourceState[size];
    }
}
