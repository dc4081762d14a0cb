/*
 * Intercepts a settings-provider insert before the real call is made. It finds the first Uri and
 * the first ContentValues argument and maps the URI's last path segment to a settings table. For a
 * recognized table, it forwards each usable value to the container activity service's putSetting,
 * then ends the call with a null result.
 */
package app.hook;

import android.content.ContentValues;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;

public final class SettingsInsertHook extends HookBase {
    /**
     * The settings provider hook that owns this one, set once in the constructor.
     */
    public final SettingsProviderHook owner;

    @Override
    public final boolean beforeInvoke(Object who, Method method, Object[] args) {
        ArgumentUtils.fixArgs(args);
        int uriIndex = ObjectUtils2.indexOfInstance(args, Uri.class, 0);
        int valuesIndex = ObjectUtils2.indexOfInstance(args, ContentValues.class, 0);
        // A negative index means no argument of that type was found, and both arguments are needed
        // before anything is redirected.
        if (uriIndex >= 0 && valuesIndex >= 0) {
            Uri uri = (Uri) args[uriIndex];
            ContentValues values = (ContentValues) args[valuesIndex];
            String lastPathSegment = uri.getLastPathSegment();
            // Settings table: 0 system, 1 secure, 2 global, 3 config, -1 not a settings table
            int table;
            // The segment is matched by substring and in this order, so a segment that contains
            // both "secure" and "system" maps to 1. For example, "settings_secure" gives 1 and
            // "my_config" gives 3.
            if (lastPathSegment.contains("secure")) {
                table = 1;
            } else if (lastPathSegment.contains("system")) {
                table = 0;
            } else if (lastPathSegment.contains("global")) {
                table = 2;
            } else if (lastPathSegment.contains("config")) {
                table = 3;
            } else {
                table = -1;
            }
            if (table != -1) {
                Set<Map.Entry<String, Object>> entries = values.valueSet();
                if (entries != null) {
                    for (Map.Entry<String, Object> entry : entries) {
                        String key = entry.getKey();
                        // In the system table only, keys listed in SKIPPED_SYSTEM_KEYS are dropped
                        // before anything is forwarded.
                        if (table == 0 && key != null && SettingsProviderHook.SKIPPED_SYSTEM_KEYS.contains(key)) {
                            continue;
                        }
                        // getAsString gives the string form of whatever type is stored, and null
                        // values are skipped.
                        String value = values.getAsString(key);
                        if (value != null) {
                            ActivityHelper activityHelper = ActivityHelper.getInstance();
                            try {
                                // A null or empty key is never forwarded, even though it got
                                // through the skip check above.
                                if (!TextUtils.isEmpty(key)) {
                                    activityHelper.service.putSetting(AppEnvironment.getInstance().getRemoteMode(), table, key,
                                            value);
                                }
                            } catch (RemoteException e) {
                                // A RemoteException is reported and the loop moves on, so one
                                // failed key does not stop the remaining keys.
                                ActivityHelper.handleRemoteException(e);
                            }
                        }
                    }
                }
                // A recognized table always ends here with a null result and true, even when every
                // entry was skipped.
                setResult(null);
                return true;
            }
        }
        // For non-settings URIs, the result depends only on whether this hook is a
        // NoOpMethodHandler.
        return ((Object) this) instanceof NoOpMethodHandler;
    }

    public SettingsInsertHook(SettingsProviderHook owner) {
        super();
        this.owner = owner;
    }
}
