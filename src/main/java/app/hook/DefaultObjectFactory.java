/*
 * Lazy value whose create builds a new PackageManagerHelper.
 */
package app.hook;

public final class DefaultObjectFactory extends LazyValue {
    @Override
    public final Object create() {
        return new PackageManagerHelper();
    }
}
