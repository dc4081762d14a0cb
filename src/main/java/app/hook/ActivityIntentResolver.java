/*
 * Resolves intents against activity intent filters held per component. queryIntent stores the
 * caller's flags in queryFlags and gathers each wrapper's filters into arrays for
 * queryIntentFiltered. For each match, the base class then calls newResult, which reads those same
 * flags, checks the user and the component state, and builds a ResolveInfo. isNewResult drops
 * duplicate activities, and sortResults orders the final list with the shared comparator.
 */
package app.hook;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.ArrayMap;

import com.mbridge.msdk.playercommon.exoplayer2.util.a_2;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;

public final class ActivityIntentResolver extends ResolverBase {
    /**
     * Maps each component name to the wrapper whose filters were registered for it.
     */
    public final ArrayMap filtersByComponent = new ArrayMap();
    /**
     * The flags of the current query, set by queryIntent and read by every newResult call it
     * triggers, so queries must not overlap.
     */
    public int queryFlags;

    /**
     * Records the wrapper under its component name and registers each of its filters with the
     * resolver. Filters are also copied into arrayList only when that list is non-null and
     * componentType is "activity".
     */
    public final void addPackageFilters(ActivityInfoWrapper activityWrapper, String componentType, ArrayList arrayList) {
        this.filtersByComponent.put(activityWrapper.getComponentName(), activityWrapper);
        int size = activityWrapper.items.size();
        for (int index = 0; index < size; index++) {
            ActivityIntentInfo activityIntentInfo = (ActivityIntentInfo) activityWrapper.items.get(index);
            if (arrayList != null && "activity".equals(componentType)) {
                arrayList.add(activityIntentInfo);
            }
            addFilter(activityIntentInfo);
        }
    }

    @Override
    public final boolean isNewResult(IntentFilter intentFilter, ArrayList arrayList) {
        ActivityInfo activityInfo = ((ActivityIntentInfo) intentFilter).filter.activityInfo;
        boolean newResult = true;
        for (int i = arrayList.size() - 1; i >= 0; i--) {
            ActivityInfo existingInfo = ((ResolveInfo) arrayList.get(i)).activityInfo;
            if (existingInfo.name == activityInfo.name && existingInfo.packageName == activityInfo.packageName) {
                newResult = false;
                break;
            }
        }
        return newResult;
    }

    @Override
    public final void printFilter(PrintWriter printWriter, IntentFilter intentFilter) {
        ActivityIntentInfo activityIntentInfo = (ActivityIntentInfo) intentFilter;
    }

    @Override
    public final boolean matchesPackage(IntentFilter intentFilter, String str) {
        // Compares the given name with the package that owns the filter's wrapper.
        return str.equals(((ActivityIntentInfo) intentFilter).filter.packageBuilder.packageName);
    }

    @Override
    public final IntentFilter[] newFilterArray(int length) {
        return new ActivityIntentInfo[length];
    }

    @Override
    public final Object newResult(IntentFilter intentFilter, int match, int userId) {
        ActivityInfoWrapper activityInfoWrapper;
        ActivityIntentInfo activityIntentInfo = (ActivityIntentInfo) intentFilter;
        // Stopped users get no result, so the match is left out.
        if (!ResolverConfig.userFilter.isUserRunning(userId)) {
            return null;
        }
        ContainerPackageService settingsManager = ResolverConfig.settingsManager;
        ActivityInfoWrapper filter = activityIntentInfo.filter;
        ComponentInfo activityInfo = filter.activityInfo;
        int enabledFlags = this.queryFlags;
        settingsManager.getClass();
        PackageSetting packagePublicSettingLocked = settingsManager.getPackageSetting(activityInfo.packageName);
        // The component counts as disabled, giving a null result, when no package setting is found
        // or the settings manager does not support multiple users.
        boolean isComponentEnabled = packagePublicSettingLocked == null || !settingsManager.supportsMultiUser ? false : packagePublicSettingLocked.getUserState(userId).isComponentEnabled(enabledFlags, activityInfo);
        if (isComponentEnabled) {
            activityInfoWrapper = activityIntentInfo.filter;
            PackageSetting packageSetting = activityInfoWrapper.packageBuilder.settings;
            // Without package settings there is no per-user state to read, so the match is
            // dropped.
            if (packageSetting == null) {
                return null;
            }
            PackageUserState userState = packageSetting.getUserState(userId);
            PackageInfoBuilder packageInfo = activityInfoWrapper.packageBuilder.hookInfo;
            int infoFlags = this.queryFlags;
            packageInfo.getClass();
            // Works on a copy, so setting metaData and applicationInfo below leaves the
            // ActivityInfo stored in the filter unchanged.
            ActivityInfo resolvedActivityInfo = new ActivityInfo(filter.activityInfo);
            // 0x80: include meta-data
            if ((infoFlags & 128) != 0) {
                Bundle bundle = filter.metaData;
                if (bundle != null) {
                    resolvedActivityInfo.metaData = bundle;
                }
            }
            // The stored ApplicationInfo is copied too before fillApplicationInfo adjusts it for
            // these flags and this user.
            ApplicationInfo applicationInfo = new ApplicationInfo(filter.activityInfo.applicationInfo);
            resolvedActivityInfo.applicationInfo = packageInfo.fillApplicationInfo(applicationInfo, infoFlags, userId);
            int instantFlags = this.queryFlags;
            boolean handlesAllWebData = true;
            boolean matchVisibleToInstantOnly = (16777216 & instantFlags) != 0;
            boolean matchInstant = (instantFlags & 8388608) != 0;
            // For a user state marked as an instant app, the match is kept only when queryFlags
            // includes 8388608.
            if ((!matchVisibleToInstantOnly || matchVisibleToInstantOnly || userState.instantApp) && (matchInstant || !userState.instantApp)) {
                boolean instantApp = userState.instantApp;
                ResolveInfo resolveInfo = new ResolveInfo();
                resolveInfo.activityInfo = resolvedActivityInfo;
                // 0x40: include the matching filter
                if ((this.queryFlags & 64) != 0) {
                    resolveInfo.filter = activityIntentInfo;
                }
                // A filter handles all web data when it has the APP_BROWSER category, or when it
                // is a web intent that lists no data authorities.
                if (!activityIntentInfo.hasCategory("android.intent.category.APP_BROWSER") && (!WebIntentChecker.isWebIntent(activityIntentInfo) || activityIntentInfo.countDataAuthorities() != 0)) {
                    handlesAllWebData = false;
                }
                WebDataUriHandler.setHandleAllWebDataUri(resolveInfo, handlesAllWebData);
                resolveInfo.priority = activityIntentInfo.getPriority();
                // preferredOrder takes the parser version from the package's environment, not a
                // value from the filter.
                resolveInfo.preferredOrder = filter.packageBuilder.hookInfo.environment.getParserVersion();
                resolveInfo.match = match;
                resolveInfo.isDefault = activityIntentInfo.hasDefault;
                resolveInfo.labelRes = activityIntentInfo.labelRes;
                resolveInfo.nonLocalizedLabel = activityIntentInfo.label;
                ResolverConfig.settingsManager.getClass();
                resolveInfo.icon = activityIntentInfo.icon;
                // This call runs only on Oreo and above, with the user's instant-app state as its
                // argument.
                if (BuildUtils.isOreoOrAbove()) {
                    a_2.x(resolveInfo, userState.instantApp);
                }
                return resolveInfo;
            }
        }
        return null;
    }

    /**
     * Returns null when the user is not running or no wrappers are given. Bit 65536 in flags asks
     * for default-only matches. Wrappers with a null or empty filter list add no array, so three
     * wrappers with filter counts 2, 0 and 1 yield two arrays.
     */
    public final ArrayList queryIntent(Intent intent, String str, int flags, ArrayList arrayList, int userId) {
        if (!ResolverConfig.userFilter.isUserRunning(userId) || arrayList == null) {
            return null;
        }
        // This must be set before queryIntentFiltered runs, because newResult reads queryFlags for
        // each match.
        this.queryFlags = flags;
        boolean defaultOnly = (65536 & flags) != 0;
        int size = arrayList.size();
        ArrayList filterArrays = new ArrayList(size);
        for (int index = 0; index < size; index++) {
            ArrayList filters = ((ActivityInfoWrapper) arrayList.get(index)).items;
            if (filters != null && filters.size() > 0) {
                ActivityIntentInfo[] activityIntentInfoArr = new ActivityIntentInfo[filters.size()];
                filters.toArray(activityIntentInfoArr);
                filterArrays.add(activityIntentInfoArr);
            }
        }
        return queryIntentFiltered(intent, str, defaultOnly, filterArrays, userId);
    }

    @Override
    public final void sortResults(ArrayList arrayList) {
        // List.sort is used from Nougat on, and Collections.sort before it; both apply the same
        // comparator.
        if (BuildUtils.isNougatOrAbove()) {
            arrayList.sort(ResolverConfig.comparator);
        } else {
            Collections.sort(arrayList, ResolverConfig.comparator);
        }
    }
}
