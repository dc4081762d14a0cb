/*
 * Holds an install request: final user id, uid, package name and extra string, plus a mutable
 * array of file descriptors. The second constructor leaves packageName null and sets the
 * descriptors. toString prints all five fields, and Arrays.toString prints "null" for an unset
 * array.
 */
package app.hook;

import android.os.ParcelFileDescriptor;

import java.util.Arrays;

public final class InstallParams {
    public final int userId;
    public final int uid;
    public final String packageName;
    public final String extra;
    public ParcelFileDescriptor[] fileDescriptors;

    public InstallParams(int userId, int uid, String packageName, String extra) {
        this.userId = userId;
        this.uid = uid;
        this.packageName = packageName;
        this.extra = extra;
    }

    public InstallParams(int userId, int uid, String extra, ParcelFileDescriptor[] fileDescriptors) {
        this(userId, uid, null, extra);
        this.fileDescriptors = fileDescriptors;
    }

    @Override
    public String toString() {
        return String.format("InstallParams{%s, %s, %s, %s, %s}", userId, uid, packageName, extra, Arrays.toString(fileDescriptors));
    }
}
