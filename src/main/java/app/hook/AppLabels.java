package app.hook;

/**
 * The share chooser's layout and view ids, looked up by name once (ChooserDialog.showChooser);
 * cachedStatus is the layout id, -1 before the lookup and 0 when the resources are missing.
 */
public final class AppLabels {
    public static int cachedStatus = -1;
    public static int cachedIconId;
    public static int cachedNameId;
    public static int cachedLabelId;
}
