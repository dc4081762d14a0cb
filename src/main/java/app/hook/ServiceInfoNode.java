package app.hook;

import android.content.pm.PackageParser;
import android.content.pm.ServiceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A service of a package in the space, with its ServiceInfo and one ServiceIntentInfo per
 * intent filter.
 */
public final class ServiceInfoNode extends ComponentRecord {
    public final ServiceInfo serviceInfo;

    public ServiceInfoNode(PackageHookState packageBuilder, Object service) {
        super(packageBuilder, service);
        this.serviceInfo = service instanceof PackageParser.Service ? ((PackageParser.Service) service).info : null;
        List intents = ComponentFields.getIntents(service);
        if (!ObjectUtils2.isEmptyCollection(intents)) {
            this.items = new ArrayList(intents.size());
            for (Object intent : intents) {
                this.items.add(new ServiceIntentInfo(this, intent));
            }
        }
    }
}
