/*
 * Service stub for "content" that replaces registerContentObserver, unregisterContentObserver and
 * notifyChange with dedicated hooks.
 */
package app.hook;

public final class ContentServiceHandler extends BaseServiceStub {
    public ContentServiceHandler() {
        super(ContentServiceStubAccessor.asInterface);
    }

    @Override
    public String getServiceName() {
        return "content";
    }

    @Override
    public void registerMethods() {
        replaceMethod("registerContentObserver", new ContentObserverHandler());
        replaceMethod("unregisterContentObserver", new UnregisterObserverHook());
        replaceMethod("notifyChange", new ContentUriHook());
    }

    @Override
    public void execute() {
        super.execute();
        // The reset runs only after the base execute has finished.
        ContentResolverRef.resetContentService();
    }
}
