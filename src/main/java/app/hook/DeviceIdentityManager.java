package app.hook;

import android.os.Build;
import android.os.Parcel;
import android.util.SparseArray;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import activity.ResultDispatcher;

/**
 * The container's device identities, run in the hub: for each user, the packages that are shown
 * their own hardware serial, saved to device_info.dat. A package without one gets a disabled
 * record (DeviceInfo.enabled false) that reports Build.UNKNOWN.
 */
public final class DeviceIdentityManager extends DeviceInfoManagerStub {
    public static final LazyValue generator = new LazyValue() {
        @Override
        public Object create() {
            return new DeviceIdentityManager();
        }
    };

    public final SparseArray<HashMap<String, String>> serialsByUser = new SparseArray<>();

    public final ParcelFileStore store = new ParcelFileStore(new File(StoragePaths.getDataDir(), "device_info.dat")) {
        @Override
        public void writeInternal(Parcel parcel) {
            parcel.writeInt(serialsByUser.size());
            for (int i = 0; i < serialsByUser.size(); i++) {
                parcel.writeInt(serialsByUser.keyAt(i));
                parcel.writeMap(serialsByUser.valueAt(i));
            }
        }

        @Override
        public void readInternal(Parcel parcel) {
            int count = parcel.readInt();
            for (int i = 0; i < count; i++) {
                int userId = parcel.readInt();
                HashMap<String, String> serials = new HashMap<>();
                parcel.readMap(serials, String.class.getClassLoader());
                serialsByUser.put(userId, serials);
            }
        }
    };

    public DeviceIdentityManager() {
        store.read();
        ContainerPackageService.getInstance().addChangeListener(new ResultDispatcher(this, 0));
    }

    @Override
    public final DeviceInfo getRecord(int userId, String packageName) {
        String serial;
        synchronized (serialsByUser) {
            HashMap<String, String> serials = serialsByUser.get(userId);
            serial = serials == null ? null : serials.get(packageName);
        }
        // DeviceInfo is made from its parcel form.
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeInt(serial != null ? 1 : 0);
            parcel.writeString(serial != null ? serial : Build.UNKNOWN);
            parcel.setDataPosition(0);
            return new DeviceInfo(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Sets the serials of a user's packages (package name to serial). A null map changes nothing.
     */
    @Override
    public final boolean putRecords(int userId, Map packages) {
        if (packages == null) {
            return false;
        }
        synchronized (serialsByUser) {
            HashMap<String, String> serials = serialsByUser.get(userId);
            if (serials == null) {
                serials = new HashMap<>();
                serialsByUser.put(userId, serials);
            }
            serials.putAll(packages);
            store.write();
        }
        return true;
    }

    /**
     * Package changes of the container (ResultDispatcher kind 0): a removed package (8) loses its
     * serial for that user.
     */
    public final void removeBuildProp(int change, int userId, String packageName) {
        if ((change & 8) == 0) {
            return;
        }
        synchronized (serialsByUser) {
            HashMap<String, String> serials = serialsByUser.get(userId);
            if (serials != null && serials.remove(packageName) != null) {
                store.write();
            }
        }
    }
}
