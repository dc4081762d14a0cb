/*
 * Rewrites the intercepted call's arguments in place through replaceCallerArgsChecked and
 * replaceUidArg, and sends no reply of its own.
 */
package app.hook;

public final class ReflectiveCall extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest callbackRequest) {
        Object[] objArr = ((ReflectiveInvocation) callbackRequest).args;
        ReflectiveInvocation.replaceCallerArgsChecked(objArr, true);
        ReflectiveInvocation.replaceUidArg(2, objArr);
    }
}
