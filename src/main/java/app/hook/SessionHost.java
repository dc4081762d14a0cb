package app.hook;

/**
 * What a session calls back into its installer service for.
 */
public final class SessionHost {
    public final PackageInstallerService service;

    public SessionHost(PackageInstallerService service) {
        this.service = service;
    }

    // A sealed session is saved at once, before its install starts.
    public final void onSessionSealed() {
        synchronized (service.lock) {
            service.runLocked();
        }
    }
}
