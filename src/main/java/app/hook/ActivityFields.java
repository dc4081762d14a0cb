/*
 * Exposes reflective accessors for private fields of android.app.Activity, plus a helper that
 * reads the info field of a parsed PackageParser.Activity. The static block binds each annotated
 * accessor to the field named in its alias on the Activity class. This runs when the class is
 * first initialized, before any accessor is read.
 */
package app.hook;

import android.app.Activity;
import android.content.pm.PackageParser;

public abstract class ActivityFields
{
    @FieldAlias(name = "mActivityInfo")
    public static FieldAccessor activityInfo;
    @FieldAlias(name = "mFinished")
    public static FieldAccessor finished;
    @FieldAlias(name = "mParent")
    public static FieldAccessor parent;
    @FieldAlias(name = "mResultCode")
    public static FieldAccessor resultCode;
    @FieldAlias(name = "mResultData")
    public static FieldAccessor resultData;
    @FieldAlias(name = "mToken")
    public static FieldAccessor token;

    /**
     * The ActivityInfo of a parsed activity or receiver (PackageParser.Activity); null for any
     * other object.
     */
    public static Object getInfo(Object component)
    {
        return component instanceof PackageParser.Activity ? ((PackageParser.Activity) component).info : null;
    }

    static
    {
        ReflectionHelper.bindStaticFieldsByName(ActivityFields.class, Activity.class.getName());
    }
}
