package app.hook;

public final class ReflectiveCall extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest callbackRequest) {
        Object[] objArr = ((ReflectiveCall2) callbackRequest).args;
        // Caller arguments are rewritten first, then the uid argument at index 2.
        HookArgs.replaceCallerArgsChecked(objArr, true);
        HookArgs.replaceUidArg(2, objArr);
    }
}
