package app.hook;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Host package replaced or removed: its clones are re-synced with the host's install.
 */
public final class PackageChangeReceiver extends BroadcastReceiver {
    public final ContainerPackageService service;

    public PackageChangeReceiver(ContainerPackageService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getData() == null) {
            return;
        }
        PackageSetting setting = service.findPackageSetting(intent.getData().getSchemeSpecificPart());
        if (setting != null && service.shouldReinstall(setting.installSource)) {
            ArrayList<PackageSetting> list = new ArrayList<>(1);
            list.add(setting);
            service.handler.post(() -> service.handlePackageListChanges(list));
        }
    }
}
