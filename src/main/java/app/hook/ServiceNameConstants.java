package app.hook;

import android.content.ComponentName;
import android.content.pm.ProviderInfo;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Names of the host's stub components that clone apps run in.
 */
public final class ServiceNameConstants {
    /**
     * The stub activity of dummy process index pid, in portrait or landscape: for index 3
     * "com.gdy.sdk.stub.GDYA$P3" and "com.gdy.sdk.stub.GDYAL$P3" (the process's own stub is
     * "com.gdy.sdk.stub.GDYPZ$P3", ProcessManager).
     */
    public static String getDummyActivityName(int pid, boolean landscape) {
        return String.format(Locale.ENGLISH, "%s$P%d", landscape ? "com.gdy.sdk.stub.GDYAL" : "com.gdy.sdk.stub.GDYA", pid);
    }

    /**
     * The clone providers that run in the process, by component: ComponentName -> ProviderInfo
     * (ContainerPackageService.getPackagesList, in their init order).
     */
    public static Map buildComponentNames(int userId, String processName) {
        List providers = ContainerPackageService.getInstance().getPackagesList(0, 0, userId, processName);
        LinkedHashMap<ComponentName, ProviderInfo> map = new LinkedHashMap<>();
        for (Object item : providers) {
            ProviderInfo info = (ProviderInfo) item;
            map.put(new ComponentName(info.packageName, info.name), info);
        }
        return map;
    }
}
