package app.hook;

import java.util.Set;

/**
 * A package's new state flags, with its app name and the packages concerned.
 */
public final class PackageStateEvent {
    public final int stateFlags;
    public final String appName;
    public final Set packages;

    public PackageStateEvent(int stateFlags, String appName, Set packages) {
        this.stateFlags = stateFlags;
        this.appName = appName;
        this.packages = packages;
    }
}
