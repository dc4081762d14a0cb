package app.hook;

/**
 * Hidden com.android.internal.R$styleable entries of the Window theme attributes. Each field stays
 * null if its target is missing.
 */
public abstract class StyleableFields {
    @FieldAlias(name = "Window")
    public static StaticFieldAccessor window;

    @FieldAlias(name = "Window_windowShowWallpaper")
    public static StaticFieldAccessor windowShowWallpaper;

    @FieldAlias(name = "Window_windowFullscreen")
    public static StaticFieldAccessor windowFullscreen;

    static {
        ReflectionHelper.bindStaticFieldsByName(StyleableFields.class, "com.android.internal.R$styleable");
    }
}
