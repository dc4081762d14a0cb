package app.hook;

import android.content.pm.ApplicationInfo;
import android.widget.RemoteViews;

import java.util.ArrayList;

/**
 * Hidden fields of RemoteViews, bound by name when the class loads.
 */
public abstract class RemoteViewsHelper {
    @FieldAlias(name = "mActions")
    private static FieldAccessor actions;
    @FieldAlias(name = "mApplication")
    private static FieldAccessor application;

    static {
        ReflectionHelper.bindStaticFields(RemoteViewsHelper.class, RemoteViews.class);
    }

    /**
     * The live action list (edits change the views), or null.
     */
    public static ArrayList<Object> getActions(RemoteViews remoteViews) {
        return actions != null ? (ArrayList<Object>) actions.get(remoteViews) : null;
    }

    /**
     * Sets the app whose resources the views are inflated with.
     */
    public static void setApplication(RemoteViews remoteViews, ApplicationInfo info) {
        if (application != null) {
            application.set(remoteViews, info);
        }
    }
}
