package app.hook;

/**
 * getArtManager(): clones get no ART manager binder, so no profiles are taken for them.
 */
public final class BinderInterfaceHook extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest request) {
        request.reply(null);
    }
}
