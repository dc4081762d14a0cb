package app.hook;

import android.os.Binder;
import android.os.Process;

public final class UserHandleCompat {
    // Uids of one Android user span this range.
    public static final int PER_USER_RANGE = 100000;

    private UserHandleCompat() {
    }

    public static int myUserId() {
        return Process.myUid() / PER_USER_RANGE;
    }

    public static int getCallingUserId() {
        return Binder.getCallingUid() / PER_USER_RANGE;
    }
}
