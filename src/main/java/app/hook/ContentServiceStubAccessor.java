/*
 * Exposes IContentService.Stub.asInterface as a reflectively bound invoker, which turns a raw
 * content-service binder into its interface object.
 */
package app.hook;

import android.os.IBinder;

public abstract class ContentServiceStubAccessor {
    @ClassRef(name = "asInterface", value = IBinder.class)
    public static MethodInvoker asInterface;

    static {
        ReflectionHelper.bindStaticFieldsByName(ContentServiceStubAccessor.class, "android.content.IContentService$Stub");
    }
}
