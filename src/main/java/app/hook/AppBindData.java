package app.hook;

import android.content.pm.ApplicationInfo;

import java.util.ArrayList;

/**
 * What the virtual activity manager sends a clone process to bind its application (AppThreadImpl
 * addPackage, handled by AppBootstrap message 2).
 */
public final class AppBindData {
    public String processName;
    public ApplicationInfo appInfo;
    public ArrayList providers;
}
