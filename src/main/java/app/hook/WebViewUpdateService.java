/*
 * Hooks the webviewupdate service through WebViewUpdateServiceStub's factory, so that
 * PackageInfoHook2 answers waitForAndGetProvider; execute only calls the base class.
 */
package app.hook;

public final class WebViewUpdateService extends BaseServiceStub {
    public static final int VERSION = 0;

    public WebViewUpdateService() {
        super(WebViewUpdateServiceStub.stubFactory);
    }

    @Override
    public final void registerMethods() {
        replaceMethod("waitForAndGetProvider", new PackageInfoHook2());
    }

    @Override
    public final void execute() {
        super.execute();
    }

    @Override
    public final String getServiceName() {
        return "webviewupdate";
    }
}
