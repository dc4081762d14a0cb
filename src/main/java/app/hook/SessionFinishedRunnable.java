package app.hook;

/**
 * Runs on the install thread after a session reported its result: the session is dropped from
 * the service and the remaining sessions are saved.
 */
public final class SessionFinishedRunnable implements Runnable {
    public final SessionHost host;
    public final PackageInstallerSession session;
    public final boolean success;

    public SessionFinishedRunnable(SessionHost host, PackageInstallerSession session, boolean success) {
        this.host = host;
        this.session = session;
        this.success = success;
    }

    @Override
    public final void run() {
        PackageInstallerService service = host.service;
        synchronized (service.lock) {
            service.sessions.remove(session.sessionId);
            service.runLocked();
        }
    }
}
