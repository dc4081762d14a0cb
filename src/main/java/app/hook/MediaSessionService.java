/*
 * Hooks the system service named media_session. getSessions and addSessionsListener go through
 * ComponentPackageRewriter, and createSession goes through CreateSessionHook.
 */
package app.hook;

public final class MediaSessionService extends BaseServiceStub {
    public static final int SERVICE_ID = 0;

    public MediaSessionService() {
        super(SessionManagerHolder.asInterfaceMethod);
    }

    @Override
    public final boolean isNativeStub() {
        return true;
    }

    @Override
    public final void registerMethods() {
        replaceMethod("getSessions", new ComponentPackageRewriter());
        replaceMethod("addSessionsListener", new ComponentPackageRewriter());
        replaceMethod("createSession", new CreateSessionHook());
    }

    @Override
    public final String getServiceName() {
        return "media_session";
    }

    @Override
    public final void execute() {
        super.execute();
    }

    @Override
    public final void onTransact(ReflectiveInvocation call) {
        Object[] args = call.args;
        // Every call reaching onTransact has its arguments adjusted in place with the flag true,
        // the same step GetRecentTasksCall takes before reading its result.
        ReflectiveInvocation.replaceCallerArgsChecked(args, true);
    }
}
