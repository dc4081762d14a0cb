/*
 * Wraps the container's package service. getService hands out the proxy, the query and lookup
 * methods forward to it, and the fix methods adjust returned package data before callers see it.
 * fixApplicationInfo replaces the uid of spoofed packages and, in process type 0 or the hub
 * process, relocates missing APK paths of host packages under StoragePaths.baseDir.
 * fixComponentInfo also reports whether a component's package is filtered, and
 * queryIntentActivities uses that to drop results. Checked exceptions turn into default results,
 * while runtime exceptions propagate.
 */
package app.hook;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.RemoteException;
import android.util.AndroidRuntimeException;
import android.util.ArrayMap;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class PackageManagerHelper
{
    /**
     * A shared factory that holds the helper; getInstance casts whatever it returns.
     */
    public static final DefaultObjectFactory instance = new DefaultObjectFactory();
    public IPackageService packageManagerProxy;
    public Context context;

    /**
     * Rethrows only unchecked exceptions. RemoteException and other checked exceptions are
     * ignored, so each caller falls back to its default result.
     */
    public static void rethrowIfRuntime(Exception e)
    {
        if (!(e instanceof RemoteException) && e instanceof RuntimeException)
            throw (RuntimeException)e;
    }

    public static void fixApplicationInfo(ApplicationInfo applicationInfo)
    {
        if (applicationInfo != null)
        {
            // A spoofed package reports the fixed uid 19992 in every process type.
            if (PackageFilter.isSpoofed(applicationInfo.packageName))
                applicationInfo.uid = 19992;
            // Path repair runs only in process type 0 or the hub process, and only for packages in
            // PackageFilter.hostPackages.
            if (AppEnvironment.processType == 0 || AppEnvironment.isHubProcess())
            {
                String packageName = applicationInfo.packageName;
                if (PackageFilter.hostPackages.contains(packageName))
                {
                    // Relocation is tried only when the recorded sourceDir does not exist as
                    // given.
                    File sourceFile = new File(applicationInfo.sourceDir);
                    if (!sourceFile.exists())
                    {
                        String fixedPathAbsolutePath;
                        // The base directory is initialized lazily from the app context. If it is
                        // still null afterwards, the call fails instead of building a path from
                        // null.
                        if (StoragePaths.baseDir == null)
                        {
                            AppEnvironment appEnvironment = AppEnvironment.getInstance();
                            StoragePaths.initExternalDirs(appEnvironment.context);
                            if (StoragePaths.baseDir == null)
                            {
                                throw new AndroidRuntimeException("BASE NULL ERROR!");
                            }
                        }
                        String basePath = StoragePaths.baseDir.getAbsolutePath();
                        // The old path is appended under the base directory. For example, base
                        // /data/x and sourceDir /app/a.apk give /data/x/app/a.apk.
                        sourceFile = new File(basePath, applicationInfo.sourceDir);
                        fixedPathAbsolutePath = sourceFile.getAbsolutePath();
                        // Paths are rewritten only when the relocated APK exists; otherwise every
                        // path keeps its original value.
                        if (new File(fixedPathAbsolutePath).exists())
                        {
                            applicationInfo.sourceDir = fixedPathAbsolutePath;
                            applicationInfo.publicSourceDir = fixedPathAbsolutePath;
                            // Split paths are rebased the same way, but whether each rebased split
                            // file exists is not checked.
                            if (!ObjectUtils2.isEmptyArray(applicationInfo.splitSourceDirs))
                            {
                                int index = 0;
                                while (true)
                                {
                                    if (index >= applicationInfo.splitSourceDirs.length)
                                        break;
                                    File splitSourceFile = new File(basePath, applicationInfo.splitSourceDirs[index]);
                                    applicationInfo.splitSourceDirs[index] = splitSourceFile.getAbsolutePath();
                                    index++;
                                }
                            }
                            if (!ObjectUtils2.isEmptyArray(applicationInfo.splitPublicSourceDirs))
                            {
                                for (int i = 0; i < applicationInfo.splitPublicSourceDirs.length; i++)
                                {
                                    File publicSourceDir = new File(basePath, applicationInfo.splitPublicSourceDirs[i]);
                                    applicationInfo.splitPublicSourceDirs[i] = publicSourceDir.getAbsolutePath();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fixes the owning ApplicationInfo, then returns true when the component's package is filtered
     * so callers can drop it. A null component returns false.
     */
    public static boolean fixComponentInfo(ComponentInfo componentInfo)
    {
        boolean flg = false;
        if (componentInfo == null)
            return false;
        fixApplicationInfo(componentInfo.applicationInfo);
        String packageName = componentInfo.packageName;
        if (PackageFilter.isFiltered(packageName))
        {
            flg = true;
        }
        return flg;
    }

    /**
     * Applies fixComponentInfo to each activity, service, receiver and provider. Their filter
     * results are ignored, so nothing is removed from these arrays.
     */
    public static void fixPackageInfo(PackageInfo packageInfo)
    {
        if (packageInfo == null)
            return;
        fixApplicationInfo(packageInfo.applicationInfo);
        ActivityInfo[] activityInfoArr = packageInfo.activities;
        int length;
        int i;
        if (activityInfoArr != null)
        {
            activityInfoArr = packageInfo.activities;
            length = activityInfoArr.length;
            for (i = 0; i < length; i++)
            {
                ActivityInfo activityInfo = activityInfoArr[i];
                fixComponentInfo(activityInfo);
            }
        }
        ServiceInfo[] serviceInfoArr = packageInfo.services;
        if (serviceInfoArr != null)
        {
            serviceInfoArr = packageInfo.services;
            length = serviceInfoArr.length;
            for (i = 0; i < length; i++)
            {
                ServiceInfo serviceInfo = serviceInfoArr[i];
                fixComponentInfo(serviceInfo);
            }
        }
        activityInfoArr = packageInfo.receivers;
        if (activityInfoArr != null)
        {
            activityInfoArr = packageInfo.receivers;
            length = activityInfoArr.length;
            for (i = 0; i < length; i++)
            {
                ActivityInfo activityInfo = activityInfoArr[i];
                fixComponentInfo(activityInfo);
            }
        }
        ProviderInfo[] providerInfoArr = packageInfo.providers;
        if (providerInfoArr != null)
        {
            providerInfoArr = packageInfo.providers;
            length = providerInfoArr.length;
            for (i = 0; i < length; i++)
                fixComponentInfo(providerInfoArr[i]);
        }
    }

    // Every present component is fixed; the last one checked decides the result.
    public static boolean fixResolveInfo(ResolveInfo resolveInfo)
    {
        boolean flag;
        flag = false;
        if (resolveInfo == null)
            return false;
        if (resolveInfo.activityInfo != null)
            flag = fixComponentInfo(resolveInfo.activityInfo);
        if (resolveInfo.serviceInfo != null)
            flag = fixComponentInfo(resolveInfo.serviceInfo);
        if (resolveInfo.providerInfo != null)
            flag = fixComponentInfo(resolveInfo.providerInfo);
        return flag;
    }

    public static PackageManagerHelper getInstance()
    {
        return (PackageManagerHelper) instance.get();
    }

    /**
     * Returns the map from the service's getAllPermissions. On a checked exception it returns an
     * empty ArrayMap rather than null.
     */
    public final Map queryContentProviders(int flags, String processName)
    {
        Map result = new ArrayMap<>();
        try
        {
            result = getService().getAllPermissions(flags, processName);
        }
        catch (Exception e)
        {
            rethrowIfRuntime(e);
        }
        return result;
    }

    /**
     * Passes the current remote mode and the package name to the service's hasPermission. A
     * checked exception gives false.
     */
    public final boolean isPackageAvailable(String packageName)
    {
        boolean result = false;
        int remoteMode = AppEnvironment.getInstance().getRemoteMode();
        try
        {
            result = getService().hasPermission(remoteMode, packageName);
        }
        catch (Exception e)
        {
            rethrowIfRuntime(e);
        }
        return result;
    }

    /**
     * Removes, in place, each entry whose component belongs to a filtered package. For example,
     * three results with the second one filtered leave two. A null list is returned as null, and a
     * checked exception yields a new empty list.
     */
    public final List queryIntentActivities(int flags, int userId, Intent intent, String resolvedType)
    {
        try
        {
            List<ResolveInfo> result = getService().queryIntentActivities(flags, userId, intent, resolvedType);
            if (result != null)
            {
                Iterator<ResolveInfo> iterator = result.iterator();
                while (iterator.hasNext())
                {
                    ResolveInfo resolveInfo = iterator.next();
                    if (fixResolveInfo(resolveInfo))
                    {
                        iterator.remove();
                    }
                }
            }
            return result;
        }
        catch (Exception e)
        {
            rethrowIfRuntime(e);
            return new ArrayList<>(0);
        }
    }

    /**
     * Calls shutdown on the proxy each time before returning it. A RemoteException from that call
     * is swallowed, and the proxy is still returned.
     */
    public final IPackageService getService()
    {
        try
        {
            packageManagerProxy.shutdown();
        }
        catch (RemoteException e)
        {
            rethrowIfRuntime(e);
        }
        return packageManagerProxy;
    }

    /**
     * With an explicit component, the activity info is fetched directly. Otherwise the first
     * activity match of a query for the intent is used. The filter result is not used here, so an
     * activity of a filtered package is still returned. The result is null when nothing matches or
     * the call fails.
     */
    public final ActivityInfo getActivityInfo(Intent intent, int userId)
    {
        ActivityInfo activityInfo = null;
        ResolveInfo resolveInfo = null;
        ComponentName componentName = intent.getComponent();
        if (componentName != null)
        {
            componentName = intent.getComponent();
            try
            {
                activityInfo = getService().getActivityInfo(componentName, 0, userId);
                fixComponentInfo(activityInfo);
            }
            catch (Exception e)
            {
                rethrowIfRuntime(e);
            }
        }
        else
        {
            // Needs context to be set; the resolved MIME type narrows the query.
            String resolvedType = intent.resolveTypeIfNeeded(context.getContentResolver());
            try
            {
                // The service's resolveIntent answers services; activities come from the query.
                List<ResolveInfo> activities = this.getService().queryIntentActivities(0, userId, intent, resolvedType);
                resolveInfo = activities == null || activities.isEmpty() ? null : activities.get(0);
                fixResolveInfo(resolveInfo);
            }
            catch (Exception e)
            {
                rethrowIfRuntime(e);
            }
            if (resolveInfo != null)
                activityInfo = resolveInfo.activityInfo;
        }
        return activityInfo;
    }
}
