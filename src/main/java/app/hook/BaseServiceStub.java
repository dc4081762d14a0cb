package app.hook;

import android.os.IBinder;
import android.os.IInterface;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Hooks one system service in a clone process: execute() wraps the service's interface in a
 * ProxyBinder and puts it into ServiceManager's cache, so later lookups get the hooked proxy.
 */
public abstract class BaseServiceStub implements AccountListener {
    public final Map<String, HookBase> hooks = new HashMap<>();
    public final MethodInvoker asInterface;
    public ProxyBinder serviceHolder;

    public BaseServiceStub(MethodInvoker asInterface) {
        this.asInterface = asInterface;
    }

    public BaseServiceStub(MethodInvoker asInterface, int flags) {
        this(asInterface);
    }

    // Wraps an interface object that is not registered with ServiceManager.
    public BaseServiceStub(IInterface target) {
        this.asInterface = null;
        this.serviceHolder = new ProxyBinder(getServiceName(), target, this);
    }

    public abstract String getServiceName();

    // Registers the per-method hooks; native stubs may have none.
    public void registerMethods() {
    }

    public boolean isNativeStub() {
        return false;
    }

    public boolean isEnabled() {
        return true;
    }

    // Calls without their own hook come here when isNativeStub() is true.
    public void onTransact(ReflectiveInvocation call) {
    }

    public final void replaceMethod(String name, HookBase hook) {
        hooks.put(name, hook);
    }

    public void execute() {
        String name = getServiceName();
        IBinder binder = ServiceManagerHelper.getService(name);
        if (binder == null || asInterface == null) {
            return;
        }
        IInterface service = (IInterface) asInterface.invokeQuietly(new Object[]{binder});
        if (service == null) {
            return;
        }
        serviceHolder = new ProxyBinder(name, service, this);
        Map cache = (Map) ServiceManagerHelper.serviceCache.get();
        if (cache != null) {
            cache.put(name, serviceHolder);
        }
    }

    @Override
    public void onBound() {
        registerMethods();
    }

    @Override
    public final HookBase getHandler(Method method) {
        return hooks.get(method.getName());
    }

    @Override
    public final boolean shouldIntercept() {
        return isNativeStub();
    }

    @Override
    public final void handleCall(ReflectiveInvocation call) {
        onTransact(call);
    }
}
