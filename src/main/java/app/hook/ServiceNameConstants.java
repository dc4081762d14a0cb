package app.hook;

import java.util.Locale;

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
}
