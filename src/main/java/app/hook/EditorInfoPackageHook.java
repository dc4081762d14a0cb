/*
 * Before a call runs, sets the packageName of the first EditorInfo argument to this app's own
 * package name.
 */
package app.hook;

import android.view.inputmethod.EditorInfo;

import java.lang.reflect.Method;

public final class EditorInfoPackageHook extends HookBase
{
    @Override
    final public boolean beforeInvoke(Object proxy, Method method, Object[] args)
    {
        // The search starts at index 0. A negative index means there is no EditorInfo argument,
        // and args are left untouched.
        int index = ObjectUtils2.indexOfInstance(args, EditorInfo.class, 0);
        if (index >= 0)
        {
            EditorInfo info = (EditorInfo) args[index];
            info.packageName = AppEnvironment.getInstance().getOwnPackageName();
        }
        return (Object) this instanceof NoOpMethodHandler;
    }
}
