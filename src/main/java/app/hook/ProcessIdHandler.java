/*
 * Answers each intercepted call with the current user id, boxed as an Integer.
 */
package app.hook;

public final class ProcessIdHandler extends RequestInterceptor {

    @Override
    public final void handleCall(CallbackRequest callbackRequest) {
        callbackRequest.reply(Integer.valueOf(UserHandleCompat.myUserId()));
    }
}
