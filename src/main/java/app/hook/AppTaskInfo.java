package app.hook;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the virtual activity manager knows of a task (TaskRecord.toTaskInfo), sent to the clones,
 * whose recent-task hooks write it over the host's task info.
 */
public final class AppTaskInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator6();
    public final int taskId;
    public final Intent baseIntent;
    public final ComponentName baseActivity;
    public final ComponentName topActivity;
    public final ComponentName realActivity;

    public AppTaskInfo(int taskId, Intent baseIntent, ComponentName baseActivity, ComponentName topActivity,
                       ComponentName realActivity) {
        this.taskId = taskId;
        this.baseIntent = baseIntent;
        this.baseActivity = baseActivity;
        this.topActivity = topActivity;
        this.realActivity = realActivity;
    }

    public AppTaskInfo(Parcel parcel) {
        this.taskId = parcel.readInt();
        this.baseIntent = parcel.readParcelable(Intent.class.getClassLoader());
        this.baseActivity = parcel.readParcelable(ComponentName.class.getClassLoader());
        this.topActivity = parcel.readParcelable(ComponentName.class.getClassLoader());
        this.realActivity = parcel.readParcelable(ComponentName.class.getClassLoader());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(taskId);
        parcel.writeParcelable(baseIntent, flags);
        parcel.writeParcelable(baseActivity, flags);
        parcel.writeParcelable(topActivity, flags);
        parcel.writeParcelable(realActivity, flags);
    }
}
