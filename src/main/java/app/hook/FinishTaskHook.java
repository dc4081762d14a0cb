package app.hook;

/**
 * IAppTask.finishAndRemoveTask: the real call removes the host task; its activities then report
 * activityDestroyed (BinderHook), which drops them from the virtual activity manager. A failure
 * (the task is already gone) gives the default return instead of an exception.
 */
public final class FinishTaskHook extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest request) {
        ReflectiveInvocation call = (ReflectiveInvocation) request;
        request.isCancelled();
        if (call.exception != null) {
            ReflectiveInvocation.fillDefaultReturn(request);
        }
    }
}
