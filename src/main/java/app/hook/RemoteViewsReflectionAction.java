/*
 * Exposes reflective accessors for the method-name and type fields of
 * RemoteViews$BaseReflectionAction in both naming forms, with and without the m prefix. The static
 * block binds all four, and each getter returns its accessor as bound, so callers can try either
 * form.
 */
package app.hook;

public abstract class RemoteViewsReflectionAction
{
    @FieldAlias(name = "methodName")
    private static FieldAccessor methodName;
    @FieldAlias(name = "type")
    private static FieldAccessor type;
    @FieldAlias(name = "mMethodName")
    private static FieldAccessor mMethodName;
    @FieldAlias(name = "mType")
    private static FieldAccessor mType;

    static
    {
        ReflectionHelper.bindStaticFieldsByName(RemoteViewsReflectionAction.class, "android.widget.RemoteViews$BaseReflectionAction");
    }

    public static FieldAccessor getMMethodName()
    {
        return mMethodName;
    }

    public static FieldAccessor getMType()
    {
        return mType;
    }

    public static FieldAccessor getMethodName()
    {
        return methodName;
    }

    public static FieldAccessor getType()
    {
        return type;
    }
}
