/*
 * Answers intent queries in three steps. First it builds a list from the package manager, with
 * queryMode picking the query: 1 activities, 2 services, 3 receivers, 4 providers. Then it merges
 * in entries the request already holds, but only for components not yet listed whose package the
 * dispatcher accepts. The request data is ignored when the intent targets a package
 * PackageManagerHelper reports available. The result is returned as a plain List or wrapped in a
 * ParceledListSlice, matching the intercepted method's return type.
 */
package app.hook;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class QueryIntentFilterHook extends RequestInterceptor
{

    /**
     * Method reference to isResolvable, fixed at construction. It decides which of the request's
     * own entries may join the result.
     */
    public final ResolveInfoFilter dispatcher = 
        this::isResolvable;

    /**
     * Values outside 1 to 4 reach the default branch and start from an empty list.
     */
    public final int queryMode;

    public QueryIntentFilterHook(
        int n)
    {
        queryMode = n;
    }

    private boolean isResolvable(
        ResolveInfo info)
    {
        // Accepts an entry exactly when PackageFilter.isAllowed accepts its package name.
        if (!PackageFilter.isAllowed(
                ResolveInfoUtils.getPackageName(
                    info)))
        {
            return false;
        }

        return true;
    }

    @Override
    public void handleCall(
        CallbackRequest req)
    {
        ReflectiveInvocation call = 
            (ReflectiveInvocation)req;

        Object[] args = 
            call.args;

        Intent intent = 
            (Intent)args[0];

        String pkg = 
            (String)args[1];

        // Read through toLong and narrowed to int, so any bits above the low 32 are dropped.
        int flags = 
            (int)ObjectUtils2.toLong(
                    args[2]);

        // If the intent names a target package, that package later decides whether the request's
        // data is merged at all.
        String target = 
            IntentUtils.getTargetPackage(
                intent);

        PackageManagerHelper helper = 
            PackageManagerHelper.getInstance();

        List list;
        
        switch (queryMode)
        {
            case 1:
                // Mode 1 uses the helper's own queryIntentActivities with the remote mode as the
                // user id. This branch has no try/catch and no fixResolveInfo pass of its own.
                list = 
                    helper.queryIntentActivities(
                        flags,
                        AppEnvironment
                            .getInstance()
                                .getRemoteMode(), 
                        intent,
                        pkg);
                break;

            case 2:
            {
                PackageManagerHelper h = 
                    PackageManagerHelper.getInstance();

                int userId = 
                    UserIdHelper.getUserId(
                        h);

                try
                {
                    // Services are queried under the resolved user id. Each entry for which
                    // fixResolveInfo returns true is removed through the iterator, which avoids a
                    // ConcurrentModificationException while looping.
                    list = 
                        h.getService()
                            .queryIntentServices(
                                flags,
                                userId,
                                intent,
                                pkg);

                    if (list != null)
                    {
                        Iterator it = 
                            list.iterator();

                        while (it.hasNext())
                        {
                            if (PackageManagerHelper.fixResolveInfo(
                                    (ResolveInfo)it.next()))
                                it.remove();
                        }
                    }
                }
                catch (Exception x)
                {
                    // If rethrowIfRuntime returns, the query counts as empty instead of failing
                    // the call.
                    PackageManagerHelper
                        .rethrowIfRuntime(x);

                    list = 
                        new ArrayList(0);
                }
                break;
            }

            case 3:
            {
                PackageManagerHelper h = 
                    PackageManagerHelper.getInstance();

                int userId = 
                    UserIdHelper.getUserId(
                        h);

                try
                {
                    // Receivers follow the same pattern as services: query, prune entries flagged
                    // by fixResolveInfo, and fall back to an empty list on failure.
                    list = 
                        h.getService()
                            .queryIntentReceivers(
                                flags,
                                userId,
                                intent,
                                pkg);

                    if (list != null)
                    {
                        Iterator it = 
                            list.iterator();

                        while (it.hasNext())
                        {
                            if (PackageManagerHelper.fixResolveInfo(
                                    (ResolveInfo)it.next()))
                                it.remove();
                        }
                    }
                }
                catch (Exception x)
                {
                    PackageManagerHelper
                        .rethrowIfRuntime(x);

                    list = 
                        new ArrayList(0);
                }
                break;
            }

            case 4:
            {
                PackageManagerHelper h = 
                    PackageManagerHelper.getInstance();

                int userId = 
                    UserIdHelper.getUserId(
                        h);

                try
                {
                    // Providers follow the same query, prune and empty-fallback pattern.
                    list = 
                        h.getService()
                            .queryIntentProviders(
                                flags,
                                userId,
                                intent,
                                pkg);

                    if (list != null)
                    {
                        Iterator it = 
                            list.iterator();

                        while (it.hasNext())
                        {
                            if (PackageManagerHelper.fixResolveInfo(
                                    (ResolveInfo)it.next()))
                                it.remove();
                        }
                    }
                }
                catch (Exception x)
                {
                    PackageManagerHelper
                        .rethrowIfRuntime(x);

                    list = 
                        new ArrayList(0);
                }
                break;
            }

            default:
                list = 
                    new ArrayList(0);

        }

        // A null answer becomes an empty list so that the merge below can append to it.
        if (list == null)
            list = new ArrayList();

        // When the target package is set and available, data is null, neither merge branch runs,
        // and only the queried list is returned.
        Object data =
            target != null
                && PackageManagerHelper
                    .getInstance()
                        .isPackageAvailable(target) 
                ? null : req.getData();

        Method m = 
            call.method;

        // The return type decides the form of the reply: a ParceledListSlice when the intercepted
        // method declares one, otherwise the list itself.
        boolean hasParceled =
            ParceledListSliceReflect
                .isParceledListSlice(
                    m.getReturnType());

        ResolveInfoFilter dispatcher =
            this.dispatcher;

        int mode = 
            queryMode;

        if (data instanceof List) 
        {
            List raw = 
                (List)data;

            List accum = 
                new ArrayList(list);

            HashMap map = 
                new HashMap();

            // Components already present are indexed so that the request's duplicates can be
            // skipped. Entries without a component name are not indexed and so block nothing.
            for (Object item : list)
            {
                ComponentName k = 
                    ResolveInfoUtils.getComponentName(
                        mode,
                        item);

                if (k != null)
                    map.put(k, item);
            }

            for (Object item : raw)
            {
                ComponentName k = 
                    ResolveInfoUtils.getComponentName(
                        mode,
                        (ResolveInfo)item);

                // For example, if the list holds component A and the request holds A and B, A is
                // skipped and B is appended only if its package is allowed, giving [A, B].
                if (k == null
                    || map.get(k) == null)
                {
                    if (dispatcher.accept(
                            (ResolveInfo)item))
                        list.add(item); 
                }
            }
        }
        else
        {
            Class type = 
                ParceledListSliceReflect.parceledListClass;

            // The ParceledListSlice class may be unresolved. Data that is neither a List nor an
            // instance of that class, including null, leaves the queried list unchanged.
            if (type != null
                && type.isInstance(data)) 
            {
                // The slice is unwrapped, and its entries then go through the same component-keyed
                // merge as the plain-list case.
                List raw = 
                    ParceledListSliceReflect
                        .getList(data);

                List accum = 
                    new ArrayList(list);

                HashMap map = 
                    new HashMap();

                for (Object item : list)
                {
                    ComponentName k = 
                        ResolveInfoUtils.getComponentName(
                            mode,
                            item);

                    if (k != null)
                        map.put(k, item);      
                }

                for (Object item : raw)
                {
                    ComponentName k = 
                        ResolveInfoUtils.getComponentName(
                            mode,
                            (ResolveInfo)item);

                    if (k == null
                        || map.get(k) == null)
                    {
                        if (dispatcher.accept(
                                (ResolveInfo)item))
                            list.add(item); 
                    }
                }
            }
        }

        // The merged list is rewrapped with newParceledListSlice when the intercepted method
        // returns that type.
        Object result =
            hasParceled
                ? ParceledListSliceReflect
                    .newParceledListSlice(
                        list) : list;

        req.reply(result);
    }
}
