/*
 * Keeps the virtual users in a SparseArray keyed by user id, with every access synchronized on
 * that array, and persists the set through a KeyUserIdsJson helper. A single shared instance comes
 * from a singleton holder. loadUsers registers a change listener with the container package
 * service and then loads the saved users. updateUser adds or removes a user depending on the bits
 * set in a phase value.
 */
package app.hook;

import android.util.SparseArray;

import activity.ResultDispatcher;

import java.util.ArrayList;
import java.util.Locale;

public final class VirtualUserRegistry {
    public final SparseArray users;
    public final KeyUserIdsJson persister;

    public static final SingletonHolder SINGLETON_HOLDER;

    public static VirtualUserRegistry getInstance() {
        return (VirtualUserRegistry) SINGLETON_HOLDER.getInstance();
    }

    public final void loadUsers() {
        ContainerPackageService.getInstance().addChangeListener(new ResultDispatcher(this, 2));
        persister.load();
    }

    public VirtualUserRegistry() {
        this.users = new SparseArray();
        this.persister = new KeyUserIdsJson(this);
    }

    public final ArrayList getUsers() {
        synchronized (this.users) {
            ArrayList arrayList = new ArrayList();
            // Returns a new list filled under the lock, so later adds or removals do not change a
            // list a caller already holds.
            for (int i = 0; i < this.users.size(); i++) {
                arrayList.add((VirtualUser) this.users.valueAt(i));
            }
            return arrayList;
        }
    }

    public final boolean hasUser(int userId) {
        synchronized (this.users) {
            return this.users.get(userId) != null;
        }
    }

    public final void removeUser(int userId) {
        synchronized (this.users) {
            int i = this.users.indexOfKey(userId);
            // An absent id skips the removal, but the save below still runs.
            if (i >= 0) {
                this.users.valueAt(i);
                this.users.removeAt(i);
            }
            ((KeyUserIdsJson) this.persister).save();
        }
    }

    // Users are never locked inside the space.
    public final boolean isUserUnlocked(int userId) {
        return hasUser(userId);
    }

    public final boolean isUserRunning(int userId) {
        synchronized (this.users) {
            VirtualUser user = (VirtualUser) this.users.get(userId);
            if (user != null) {
                // An unknown id counts as not running.
                return user.isRunning();
            }
            return false;
        }
    }

    public final void updateUser(int phase, int uid, String name) {
        // Bit 2048 adds a user and bit 4096 removes one, and the add is checked first. For
        // example, a phase of 6144 has both bits set and only adds, while a phase with neither bit
        // set does nothing.
        if ((phase & 2048) != 0) {
            synchronized (this.users) {
                // The stored name comes from the id, so uid 10 gives "u10", and any existing user
                // with that id is replaced.
                VirtualUser user = new VirtualUser(uid, String.format(Locale.ENGLISH, "u%d", uid));
                this.users.put(uid, user);
                ((KeyUserIdsJson) this.persister).save();
            }
        } else if ((phase & 4096) != 0) {
            removeUser(uid);
        }
    }

    static {
        SINGLETON_HOLDER = new SingletonHolder();
    }
}
