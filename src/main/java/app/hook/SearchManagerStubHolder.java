/*
 * Binds the static asInterface(IBinder) method of ISearchManager$Stub, by reflection, into
 * asInterface.
 */
package app.hook;

import android.os.IBinder;

public abstract class SearchManagerStubHolder {
    @ClassRef(name = "asInterface", value = IBinder.class)
    public static MethodInvoker asInterface;

    static {
        ReflectionHelper.bindStaticFieldsByName(SearchManagerStubHolder.class, "android.app.ISearchManager$Stub");
    }
}
