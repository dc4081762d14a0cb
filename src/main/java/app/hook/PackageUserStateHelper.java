package app.hook;

/**
 * The user state that package parsing assumes below T: a new android.content.pm.PackageUserState
 * (gone from T on, so it is made by reflection; null when it cannot be made).
 */
public abstract class PackageUserStateHelper {
    public static Object getUserState() {
        try {
            return Class.forName("android.content.pm.PackageUserState").getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
