package app.hook;

import java.lang.reflect.Method;

public final class PermissionCheckHook extends HookBase {
    public final Object result2;

    public PermissionCheckHook(Boolean result) {
        this.result2 = result;
    }

    @Override
    public final boolean beforeInvoke(Object who, Method method, Object[] args) {
        PackageManagerHelper service = PackageManagerHelper.getInstance();
        boolean isWhiteList = false;
        String pkg = (String) args[0];
        int uid = UserIdHelper.getUserId(service);
        if (pkg != null) {
            try {
                isWhiteList = service.getService().hasPermission(uid, pkg);
            } catch (Exception e) {
                PackageManagerHelper.rethrowIfRuntime(e);
            }
        }
        if (isWhiteList) {
            setResult(this.result2);
            return true;
        }
        return (Object) this instanceof NoOpMethodHandler;
    }
}
