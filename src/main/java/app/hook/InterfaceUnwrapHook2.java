package app.hook;

import android.os.IInterface;

public final class InterfaceUnwrapHook2 extends HookBase
{
    @Override
    public final void afterInvoke(Object[] args, Object result)
    {
        if (result instanceof IInterface)
        {
            // Only an IInterface result is replaced; a null proxy leaves the original
            // result.
            result = new PackageInstallerProxy2(result).serviceHolder.proxy;
            if (result != null)
                setResult(result);
        }
    }
}
