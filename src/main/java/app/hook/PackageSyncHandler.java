package app.hook;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

/**
 * Keeps the package settings of ContainerPackageService in the data directory, and rebuilds the
 * installed packages from them when the service starts.
 */
public final class PackageSyncHandler extends JsonParcelable {
    public final ContainerPackageService service;

    public PackageSyncHandler(ContainerPackageService service) {
        super(new File(StoragePaths.getDataDir(), "package_settings"));
        this.service = service;
    }

    public final void readSettings() {
        read();
    }

    public final void writeSettings() {
        write();
    }

    // The coalesced save of message 14.
    public final void dispatch() {
        write();
    }

    @Override
    public final void onParsed(JSONObject json) throws JSONException {
        JSONArray settings = new JSONArray();
        synchronized (service.packageStates) {
            for (PackageHookState state : service.packageStates.values()) {
                if (state.settings != null) {
                    JSONObject setting = new JSONObject();
                    state.settings.onParsed(setting);
                    settings.put(setting);
                }
            }
        }
        json.put("key_package_settings", settings);
    }

    /**
     * Each setting's package is parsed again from its code path and registered as an install
     * registers it; a package that no longer parses is left out. Clones whose host app changed are
     * then re-synced with the host.
     */
    @Override
    public final void readJson(JSONObject json) throws JSONException {
        JSONArray settings = json.getJSONArray("key_package_settings");
        ArrayList<PackageSetting> changed = new ArrayList<>();
        synchronized (service.packageStates) {
            for (int i = 0; i < settings.length(); i++) {
                PackageSetting setting = new PackageSetting(settings.getJSONObject(i));
                try {
                    PackageInfoBuilder builder = new PackageInfoBuilder(service.context, setting.installSource);
                    PackageHookState state = builder.packageHookState;
                    setting.pendingState = state;
                    state.settings = setting;
                    state.applicationInfo = builder.getApplicationInfo(0, 0);
                    service.packageStates.put(setting.packageName, state);
                    service.packageStatesByUid.put(setting.appId, setting);
                    service.componentResolver.addRecords(state);
                    service.permissionRegistry.addPermissions(state);
                } catch (Exception e) {
                    continue;
                }
                // New app ids continue after the highest one in use.
                if (setting.appId > service.sessionIdAllocator.appIdCounter.get()) {
                    service.sessionIdAllocator.appIdCounter.set(setting.appId);
                }
                if (service.shouldReinstall(setting.installSource)) {
                    changed.add(setting);
                }
            }
        }
        if (!changed.isEmpty()) {
            service.handlePackageListChanges(changed);
        }
    }
}
