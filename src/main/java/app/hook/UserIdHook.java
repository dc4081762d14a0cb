package app.hook;

public final class UserIdHook extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest callbackRequest) {
        callbackRequest.reply(Integer.valueOf(UserHandleCompat.myUserId()));
    }
}
