package app.hook;

/**
 * Told of package and user changes by ContainerPackageService: change bits, user id, package.
 */
public interface ChangeListener {
    void onChanged(int change, int userId, String packageName);
}
