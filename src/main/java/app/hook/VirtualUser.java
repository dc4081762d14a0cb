package app.hook;

/**
 * A user of the virtual space.
 */
public final class VirtualUser {
    public final int userId;
    public final String name;

    public VirtualUser(int userId, String name) {
        this.userId = userId;
        this.name = name;
    }

    // A known user is always running; users are not stopped separately.
    public final boolean isRunning() {
        return true;
    }
}
