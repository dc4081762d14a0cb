package app.hook;

public final class UserIdHelper {
    private UserIdHelper() {
    }

    // The virtual user that package queries of this process are made for.
    public static int getUserId(PackageManagerHelper helper) {
        return AppEnvironment.getInstance().getRemoteMode();
    }
}
