package app.hook;

import java.util.HashMap;
import java.util.Map;

/**
 * A clone process's link to the hub's job scheduler; VirtualAppConfig sets it.
 */
public final class ServiceClient {
    private static final ServiceClient INSTANCE = new ServiceClient();
    public RemoteJobService service;

    public static ServiceClient getInstance() {
        return INSTANCE;
    }

    /**
     * The clone's pending jobs by namespace (only the given one when inNamespace); empty if the hub
     * cannot answer.
     */
    public final Map queryPackageMap(String namespace, boolean inNamespace) {
        AppEnvironment env = AppEnvironment.getInstance();
        try {
            Map jobs = service.getAllPendingJobs(env.getRemoteMode(), namespace, inNamespace, env.getEffectivePackageName());
            if (jobs != null) {
                return jobs;
            }
        } catch (Exception e) {
            ActivityHelper.handleRemoteException(e);
        }
        return new HashMap();
    }
}
