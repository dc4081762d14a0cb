package app.hook;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * The components of the packages in the space, by name and by intent filter: activities,
 * receivers, services and providers (with their authorities). Used under the packageStates lock
 * of the package service.
 */
public final class ResolverConfig {
    public static VirtualUserRegistry userFilter;
    public static ContainerPackageService settingsManager;

    /**
     * Higher priority first, then higher preferred order, default filters, and better matches.
     */
    public static final Comparator<ResolveInfo> comparator = (a, b) -> {
        if (a.priority != b.priority) {
            return a.priority > b.priority ? -1 : 1;
        }
        if (a.preferredOrder != b.preferredOrder) {
            return a.preferredOrder > b.preferredOrder ? -1 : 1;
        }
        if (a.isDefault != b.isDefault) {
            return a.isDefault ? -1 : 1;
        }
        if (a.match != b.match) {
            return a.match > b.match ? -1 : 1;
        }
        return 0;
    };

    public final HashMap packageStates;
    public final ActivityIntentResolver activities = new ActivityIntentResolver();
    public final ActivityIntentResolver receivers = new ActivityIntentResolver();
    public final ServiceResolver services = new ServiceResolver();
    public final ProviderResolver providers = new ProviderResolver();
    public final HashMap<ComponentName, ServiceInfoNode> servicesByName = new HashMap<>();
    public final HashMap<ComponentName, ProviderInfoHolder> providersByName = new HashMap<>();
    public final HashMap<String, ProviderInfoHolder> providersByAuthority = new HashMap<>();

    public ResolverConfig(VirtualUserRegistry userRegistry, ContainerPackageService service, HashMap packageStates) {
        userFilter = userRegistry;
        settingsManager = service;
        this.packageStates = packageStates;
    }

    public final void addRecords(PackageHookState state) {
        for (Object activity : state.activities) {
            this.activities.addPackageFilters((ActivityInfoWrapper) activity, "activity", null);
        }
        for (Object receiver : state.receivers) {
            this.receivers.addPackageFilters((ActivityInfoWrapper) receiver, "receiver", null);
        }
        for (Object object : state.services) {
            ServiceInfoNode service = (ServiceInfoNode) object;
            this.servicesByName.put(service.getComponentName(), service);
            addFilters(this.services, service.items);
        }
        for (Object object : state.providers) {
            ProviderInfoHolder provider = (ProviderInfoHolder) object;
            this.providersByName.put(provider.getComponentName(), provider);
            addFilters(this.providers, provider.items);
            if (provider.providerInfo.authority != null) {
                for (String authority : provider.providerInfo.authority.split(";")) {
                    if (!this.providersByAuthority.containsKey(authority)) {
                        this.providersByAuthority.put(authority, provider);
                    }
                }
            }
        }
    }

    public final void removeRecords(PackageHookState state) {
        if (state == null) {
            return;
        }
        removeActivities(this.activities, state.activities);
        removeActivities(this.receivers, state.receivers);
        for (Object object : state.services) {
            ServiceInfoNode service = (ServiceInfoNode) object;
            this.servicesByName.remove(service.getComponentName());
            removeFilters(this.services, service.items);
        }
        for (Object object : state.providers) {
            ProviderInfoHolder provider = (ProviderInfoHolder) object;
            this.providersByName.remove(provider.getComponentName());
            removeFilters(this.providers, provider.items);
            this.providersByAuthority.values().removeIf(provider::equals);
        }
    }

    private static void removeActivities(ActivityIntentResolver resolver, ArrayList records) {
        for (Object object : records) {
            ActivityInfoWrapper record = (ActivityInfoWrapper) object;
            if (resolver.filtersByComponent.get(record.getComponentName()) == record) {
                resolver.filtersByComponent.remove(record.getComponentName());
            }
            removeFilters(resolver, record.items);
        }
    }

    private static void addFilters(ResolverBase resolver, ArrayList items) {
        if (items != null) {
            for (Object filter : items) {
                resolver.addFilter((IntentFilter) filter);
            }
        }
    }

    private static void removeFilters(ResolverBase resolver, ArrayList items) {
        if (items != null) {
            for (Object filter : items) {
                resolver.removeFilter((IntentFilter) filter);
            }
        }
    }

    /**
     * The receiver of that name; the receiver lookups of the service come here.
     */
    public final ActivityInfoWrapper getActivityRecord(ComponentName name) {
        return (ActivityInfoWrapper) this.receivers.filtersByComponent.get(name);
    }

    public final ActivityInfoWrapper findActivityRecord(ComponentName name) {
        return (ActivityInfoWrapper) this.activities.filtersByComponent.get(name);
    }

    public final ServiceInfoNode getServiceRecord(ComponentName name) {
        return this.servicesByName.get(name);
    }

    public final ProviderInfoHolder getProviderRecord(ComponentName name) {
        return this.providersByName.get(name);
    }

    public final List queryActivities(int flags, int userId, Intent intent, String resolvedType) {
        this.activities.queryFlags = flags;
        return this.activities.queryIntent(intent, resolvedType, (flags & 0x10000) != 0, userId);
    }

    public final List queryActivitiesInPackage(Intent intent, String resolvedType, int flags, ArrayList records, int userId) {
        return this.activities.queryIntent(intent, resolvedType, flags, records, userId);
    }

    public final List queryReceivers(int flags, int userId, Intent intent, String resolvedType) {
        this.receivers.queryFlags = flags;
        return this.receivers.queryIntent(intent, resolvedType, (flags & 0x10000) != 0, userId);
    }

    public final List queryReceiversInPackage(Intent intent, String resolvedType, int flags, ArrayList records, int userId) {
        return this.receivers.queryIntent(intent, resolvedType, flags, records, userId);
    }

    public final List queryServices(int flags, int userId, Intent intent, String resolvedType) {
        this.services.queryFlags = flags;
        return this.services.queryIntent(intent, resolvedType, (flags & 0x10000) != 0, userId);
    }

    public final List queryServicesInPackage(Intent intent, String resolvedType, int flags, ArrayList records, int userId) {
        this.services.queryFlags = flags;
        return this.services.queryIntentFiltered(intent, resolvedType, (flags & 0x10000) != 0, filterArrays(records), userId);
    }

    public final List queryProviders(int flags, int userId, Intent intent, String resolvedType) {
        this.providers.queryFlags = flags;
        return this.providers.queryIntent(intent, resolvedType, (flags & 0x10000) != 0, userId);
    }

    public final List queryProvidersInPackage(Intent intent, String resolvedType, int flags, ArrayList records, int userId) {
        this.providers.queryFlags = flags;
        return this.providers.queryIntentFiltered(intent, resolvedType, (flags & 0x10000) != 0, filterArrays(records), userId);
    }

    private static ArrayList filterArrays(ArrayList records) {
        ArrayList arrays = new ArrayList(records.size());
        for (Object record : records) {
            ArrayList items = ((ComponentRecord) record).items;
            if (items != null && !items.isEmpty()) {
                arrays.add(items.toArray(new IntentFilter[0]));
            }
        }
        return arrays;
    }

    /**
     * The providers of the space, or only those running in processName when it is given.
     */
    public final List queryContentProviders(int uid, int flags, int userId, String processName) {
        ArrayList<ProviderInfo> result = new ArrayList<>();
        for (ProviderInfoHolder provider : this.providersByName.values()) {
            if (processName == null || TextUtils.equals(provider.providerInfo.processName, processName)) {
                result.add(provider.packageBuilder.hookInfo.getProviderInfo(provider, flags, userId));
            }
        }
        return result;
    }

    public final ProviderInfo resolveProvider(int flags, int userId, String authority) {
        ProviderInfoHolder provider = this.providersByAuthority.get(authority);
        if (provider == null || !userFilter.isUserRunning(userId)) {
            return null;
        }
        return provider.packageBuilder.hookInfo.getProviderInfo(provider, flags, userId);
    }

    /**
     * A result for a component whose package is installed for the user and that is enabled
     * there; null otherwise.
     */
    private static ResolveInfo newResolveInfo(android.content.pm.ComponentInfo info, CachedIntentFilter filter, int match, int flags, int userId) {
        if (!userFilter.isUserRunning(userId)) {
            return null;
        }
        PackageSetting setting = settingsManager.getPackageSetting(info.packageName);
        if (setting == null || !setting.getUserState(userId).isComponentEnabled(flags, info)) {
            return null;
        }
        ResolveInfo resolveInfo = new ResolveInfo();
        // 0x40: include the matching filter
        if ((flags & 64) != 0) {
            resolveInfo.filter = filter;
        }
        resolveInfo.priority = filter.getPriority();
        resolveInfo.match = match;
        resolveInfo.isDefault = filter.hasDefault;
        resolveInfo.labelRes = filter.labelRes;
        resolveInfo.nonLocalizedLabel = filter.label;
        resolveInfo.icon = filter.icon;
        return resolveInfo;
    }

    public static final class ServiceResolver extends ResolverBase {
        public int queryFlags;

        @Override
        public final boolean isNewResult(IntentFilter filter, ArrayList results) {
            ServiceInfo info = ((ServiceIntentInfo) filter).owner.serviceInfo;
            for (int i = results.size() - 1; i >= 0; i--) {
                ServiceInfo existing = ((ResolveInfo) results.get(i)).serviceInfo;
                if (TextUtils.equals(existing.name, info.name) && TextUtils.equals(existing.packageName, info.packageName)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final Object newResult(IntentFilter filter, int match, int userId) {
            ServiceInfoNode service = ((ServiceIntentInfo) filter).owner;
            ResolveInfo resolveInfo = newResolveInfo(service.serviceInfo, (CachedIntentFilter) filter, match, this.queryFlags, userId);
            if (resolveInfo != null) {
                ServiceInfo info = new ServiceInfo(service.serviceInfo);
                // 0x80: include meta-data
                if ((this.queryFlags & 128) != 0 && service.metaData != null) {
                    info.metaData = service.metaData;
                }
                info.applicationInfo = service.packageBuilder.hookInfo.fillApplicationInfo(new ApplicationInfo(service.serviceInfo.applicationInfo), this.queryFlags, userId);
                resolveInfo.serviceInfo = info;
            }
            return resolveInfo;
        }

        @Override
        public final void sortResults(ArrayList results) {
            results.sort(comparator);
        }
    }

    public static final class ProviderResolver extends ResolverBase {
        public int queryFlags;

        @Override
        public final boolean isNewResult(IntentFilter filter, ArrayList results) {
            ProviderInfo info = ((ProviderIntentFilter) filter).owner.providerInfo;
            for (int i = results.size() - 1; i >= 0; i--) {
                ProviderInfo existing = ((ResolveInfo) results.get(i)).providerInfo;
                if (TextUtils.equals(existing.name, info.name) && TextUtils.equals(existing.packageName, info.packageName)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final Object newResult(IntentFilter filter, int match, int userId) {
            ProviderInfoHolder provider = ((ProviderIntentFilter) filter).owner;
            ResolveInfo resolveInfo = newResolveInfo(provider.providerInfo, (CachedIntentFilter) filter, match, this.queryFlags, userId);
            if (resolveInfo != null) {
                resolveInfo.providerInfo = provider.packageBuilder.hookInfo.getProviderInfo(provider, this.queryFlags, userId);
            }
            return resolveInfo;
        }

        @Override
        public final void sortResults(ArrayList results) {
            results.sort(comparator);
        }
    }
}
