/*
 * Runs before a provider-publishing call. It first opens the bootstrap's ready condition. Then,
 * under the providerLocks monitor, it walks the holder list in the second argument, extracts each
 * ProviderInfo, and opens the ConditionVariable registered for that authority, releasing threads
 * blocked on it.
 */
package app.hook;

import android.content.pm.ProviderInfo;
import android.os.ConditionVariable;

import java.lang.reflect.Method;
import java.util.List;

public final class ProviderReadyHandler 
    extends HookBase
{
    @Override
    public final boolean beforeInvoke(
        Object t,
        Method method,
        Object[] args)
    {
        AppBootstrap bootstrap = 
            AppBootstrap.instance;

        List list =
            (List)args[1];

        // ready is opened before the loop, whatever the list contains.
        bootstrap.ready.open();

        ConditionVariable cond;

        synchronized 
            (bootstrap.providerLocks)
        {
            for (Object holder : list)
            {
                ProviderInfo info = null;

                // On Oreo and later the helper extracts the info. Older releases read it through
                // ContentProviderHolderRef.info, and when that accessor is unresolved the holder
                // is skipped.
                if (BuildUtils.isOreoOrAbove())
                {
                    info = 
                        ContentProviderHolderHelper
                            .getProviderInfo(
                                holder);
                }
                else
                {
                    FieldAccessor acc = 
                        ContentProviderHolderRef
                            .info;

                    if (acc != null)
                    {
                        info = 
                            (ProviderInfo)acc.get(
                                holder);
                    }
                }

                if (info == null)
                    continue;
                
                String authority = 
                    info.authority;

                // An authority with no registered condition is ignored. For example, holders for
                // "a" and "b" with only "a" registered open just the condition for "a".
                cond = 
                    (ConditionVariable)bootstrap.providerLocks.get(authority);

                if (cond != null)
                    cond.open();
            }
        }
        // Returns true only when this instance is also a HookMarker.
        return (Object)this instanceof HookMarker;
    }
}
