package app.hook;

/**
 * The Apache HTTP legacy library that apps below target SDK 28 get on their class path.
 */
public abstract class ApacheLegacyLib {
    public static final String legacyJarPath = "/system/framework/org.apache.http.legacy.jar";
}
