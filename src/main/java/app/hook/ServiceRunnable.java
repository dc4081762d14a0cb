/*
 * Runnable that calls the owner's runLocked while holding the owner's lock object.
 */
package app.hook;

public final class ServiceRunnable implements Runnable {

	public final PackageInstallerService owner;

	public ServiceRunnable(PackageInstallerService owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		synchronized (owner.lock) {
			owner.runLocked();
		}
	}
}
