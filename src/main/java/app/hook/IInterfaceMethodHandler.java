/*
 * When a call returns an IInterface, wraps it in a PackageInstallerProxy2 and sets the wrapper's
 * proxy as the result. A null proxy leaves the original result in place.
 */
package app.hook;

import android.os.IInterface;

public final class IInterfaceMethodHandler extends HookBase {
    @Override
    public final void afterInvoke(Object[] args, Object result) {
        if (result instanceof IInterface) {
            PackageInstallerProxy2 wrapper = new PackageInstallerProxy2(result);
            Object proxy = wrapper.serviceHolder.proxy;
            if (proxy != null) {
                setResult(proxy);
            }
        }
    }
}
