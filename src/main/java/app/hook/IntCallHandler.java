package app.hook;

public final class IntCallHandler extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest i) {
        Object[] args = ((ReflectiveInvocation) i).args;
        String action = (String) args[0];
        int first = (Integer) args[1];
        int second = (Integer) args[2];
        ActivityHelper activityManager = ActivityHelper.getInstance();
        int result;
        try {
            result = activityManager.service.checkPermission(action, first, second,
                    AppEnvironment.getInstance().getEffectivePackageName(),
                    AppEnvironment.getInstance().getOwnPackageName(),
                    AppEnvironment.getInstance().getRemoteMode());
        } catch (Exception e) {
            ActivityHelper.handleRemoteException(e);
            result = -1;
        }
        i.reply(Integer.valueOf(result));
    }
}
