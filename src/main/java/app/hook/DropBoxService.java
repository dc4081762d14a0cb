/*
 * Stub for the "dropbox" system service. After the base setup in execute, it plants its proxy
 * interface into this process's DropBoxManager through a reflective field. Both entry-reading
 * methods are routed to DropBoxEntryHook instances.
 */
package app.hook;

import android.os.DropBoxManager;

public final class DropBoxService extends BaseServiceStub {
    public DropBoxService() {
        super(DropBoxManagerStub.asInterfaceRef);
    }

    @Override
    public final String getServiceName() {
        return "dropbox";
    }

    @Override
    public final void execute() {
        super.execute();
        DropBoxManager service = (DropBoxManager) AppEnvironment.getInstance().context.getSystemService("dropbox");
        try {
            // Any failure here is ignored, and the manager keeps the service it already had.
            DropBoxServiceRef.dropBoxService.set(service, serviceHolder.proxyInterface);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void registerMethods() {
        replaceMethod("getNextEntry", new DropBoxEntryHook(null));
        replaceMethod("getNextEntryWithAttribution", new DropBoxEntryHook(null));
    }
}
