package app.hook;

/**
 * Fields of android.webkit.WebViewProviderResponse, the answer of waitForAndGetProvider.
 */
public abstract class WebViewResponseHelper {
    @FieldAlias(name = "status")
    public static FieldAccessor statusField;
    @FieldAlias(name = "packageInfo")
    public static FieldAccessor packageInfoField;

    static {
        ReflectionHelper.bindStaticFieldsByName(WebViewResponseHelper.class, "android.webkit.WebViewProviderResponse");
    }
}
