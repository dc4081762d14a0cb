package app.hook;

/**
 * The framework's layout ids (com.android.internal.R$layout): the notification templates.
 */
public abstract class LayoutResourceClass {
    public static final Class<?> layoutResourceClass = ReflectionHelper.bindStaticFieldsByName(LayoutResourceClass.class, "com.android.internal.R$layout");
}
