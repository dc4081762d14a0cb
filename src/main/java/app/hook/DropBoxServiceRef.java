package app.hook;

/**
 * DropBoxManager's IDropBoxManagerService field (mService).
 */
public abstract class DropBoxServiceRef {
    @FieldAlias(name = "mService")
    public static FieldAccessor dropBoxService;

    static {
        ReflectionHelper.bindStaticFieldsByName(DropBoxServiceRef.class, "android.os.DropBoxManager");
    }
}
