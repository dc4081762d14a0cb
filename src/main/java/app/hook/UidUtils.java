package app.hook;

import android.os.Process;

public final class UidUtils {
    private UidUtils() {
    }

    // The uid of app id appId for user userId.
    public static int buildUid(int userId, int appId) {
        return userId * UserHandleCompat.PER_USER_RANGE + appId % UserHandleCompat.PER_USER_RANGE;
    }

    public static int getMyUid() {
        return Process.myUid();
    }
}
