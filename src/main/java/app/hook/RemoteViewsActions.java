package app.hook;

/**
 * The RemoteViews action that sets drawables on a TextView by resource id, which the host cannot
 * resolve for a clone; null when the class is not found.
 */
public abstract class RemoteViewsActions {
    public static final Class<?> removableActionClass = ReflectionHelper.bindStaticFieldsByName(RemoteViewsActions.class, "android.widget.RemoteViews$TextViewDrawableAction");
}
