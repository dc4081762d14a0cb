package app.hook;

/**
 * Accessors for the view id of RemoteViews$Action. Both the plain and the m-prefixed field names
 * are declared, and each getter returns its accessor as bound.
 */
public abstract class RemoteViewsActionRef {
    @FieldAlias(name = "viewId")
    private static FieldAccessor viewId;
    @FieldAlias(name = "mViewId")
    private static FieldAccessor mViewId;

    static {
        ReflectionHelper.bindStaticFieldsByName(RemoteViewsActionRef.class, "android.widget.RemoteViews$Action");
    }

    public static FieldAccessor getViewIdField() {
        return viewId;
    }

    public static FieldAccessor getMViewIdField() {
        return mViewId;
    }
}
