/*
 * Stands in for a system service binder. It keeps the real binder and wraps the service interface
 * in a dynamic proxy whose calls go through a HookHandler. queryLocalInterface returns that proxy,
 * so code that resolves an interface from this binder gets the hooked calls. Transactions, death
 * links, dumps and shell commands go directly to the real binder. The constructor registers the
 * binder, the interface and the proxy under the service name, lets the stub register its method
 * replacements, and sets asBinder to be answered by ServiceProxyHandler.
 */
package app.hook;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.os.ShellCallback;

import java.io.FileDescriptor;
import java.lang.reflect.Proxy;

public final class ProxyBinder implements IBinder {
    public final AccountListener delegate;
    public final IInterface localInterface;
    public IBinder remoteBinder;
    public IInterface proxyInterface;

    public ProxyBinder(String name, IInterface serviceInterface, BaseServiceStub stub) {
        this.delegate = stub;
        this.localInterface = serviceInterface;
        // With a null interface, remoteBinder and proxyInterface stay null, and every forwarding
        // method below dereferences remoteBinder.
        if (serviceInterface != null) {
            this.remoteBinder = serviceInterface.asBinder();
            // The proxy uses the service's own class loader and every interface that
            // ProxyInterfaces collects from the service's class.
            this.proxyInterface = (IInterface) Proxy.newProxyInstance(
                    serviceInterface.getClass().getClassLoader(),
                    ProxyInterfaces.getInterfaces(serviceInterface.getClass()),
                    new HookHandler(this));
            ServiceRegistry.putBinder(remoteBinder, name);
            ServiceRegistry.putInterface(serviceInterface, name);
            ServiceRegistry.putProxy(proxyInterface, name);
            stub.registerMethods();
            stub.replaceMethod("asBinder", new ServiceProxyHandler(this));
        }
    }

    @Override
    public final void dump(FileDescriptor fd, String[] args) throws RemoteException {
        this.remoteBinder.dump(fd, args);
    }

    @Override
    public final void dumpAsync(FileDescriptor fd, String[] args) throws RemoteException {
        this.remoteBinder.dumpAsync(fd, args);
    }

    @Override
    public IBinder getExtension() {
        try {
            // Any throwable raised while wrapping the extension, remote or not, gives a null
            // result.
            return ExtensionBinderHelper.wrapExtension(this.remoteBinder);
        } catch (Throwable e) {
            boolean remote = e.getCause() instanceof RemoteException;
            return null;
        }
    }

    @Override
    public final String getInterfaceDescriptor() throws RemoteException {
        return this.remoteBinder.getInterfaceDescriptor();
    }

    @Override
    public final boolean isBinderAlive() {
        return this.remoteBinder.isBinderAlive();
    }

    @Override
    public final void linkToDeath(DeathRecipient recipient, int flags) throws RemoteException {
        this.remoteBinder.linkToDeath(recipient, flags);
    }

    @Override
    public final boolean pingBinder() {
        return this.remoteBinder.pingBinder();
    }

    // Always hands out the hooked proxy instead of the real interface
    @Override
    public final IInterface queryLocalInterface(String str) {
        // The descriptor argument is ignored, so any descriptor, including null, gets the proxy.
        return this.proxyInterface;
    }

    @Override
    public final void shellCommand(FileDescriptor in, FileDescriptor out, FileDescriptor err, String[] args,
            ShellCallback callback, ResultReceiver resultReceiver) throws RemoteException {
        this.remoteBinder.shellCommand(in, out, err, args, callback, resultReceiver);
    }

    @Override
    public final boolean transact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Raw transactions skip the proxy's hooks entirely.
        return this.remoteBinder.transact(code, data, reply, flags);
    }

    @Override
    public final boolean unlinkToDeath(DeathRecipient recipient, int flags) {
        return this.remoteBinder.unlinkToDeath(recipient, flags);
    }
}
