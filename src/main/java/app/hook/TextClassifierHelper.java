/*
 * Binds getSystemTextClassifierMetadata on TextLinks.Request once. The helper then calls it on a
 * given request, returning null when the method was not found.
 */
package app.hook;

import android.view.textclassifier.TextLinks;

abstract public class TextClassifierHelper {
    @ClassRef(name = "getSystemTextClassifierMetadata", value = {})
    private static ReflectMethodWrapper method;

    static {
        ReflectionHelper.bindStaticFields(TextClassifierHelper.class, TextLinks.Request.class);
    }

    public static Object callTextClassifierMetadata(TextLinks.Request request) {
        return method != null ? method.invokeMethod(request, new Object[0]) : null;
    }
}
