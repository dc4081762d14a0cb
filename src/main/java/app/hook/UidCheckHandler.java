package app.hook;

public final class UidCheckHandler extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest request) {
        Object[] args = ((ReflectiveInvocation) request).args;
        int result = 0;
        int index = ObjectUtils2.indexOfInstance(args, Integer.class, 0);
        if (index >= 0) {
            String pkg = null;
            if (index > 0) pkg = (String) args[0];
            int uid = (Integer) args[index];
            ServiceClient client = ServiceClient.getInstance();
            try {
                RemoteJobService service = client.service;
                String effectivePackage = AppEnvironment.getInstance().getEffectivePackageName();
                result = service.checkPackage(uid, AppEnvironment.getInstance().getRemoteMode(), pkg, effectivePackage);
            } catch (Exception e) {
                // on failure the reply stays 0
            }
            request.reply(Integer.valueOf(result));
        }
    }
}
