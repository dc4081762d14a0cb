package app.hook;

/**
 * The one notifier of package state-flag changes (PackageManagerStub, code 56).
 */
public final class PackageStateNotifier {
    private static final PackageStateNotifier INSTANCE = new PackageStateNotifier();

    public static PackageStateNotifier getInstance() {
        return INSTANCE;
    }
}
