package app.hook;

public final class ClearFlagHook extends DefaultHook {
    @Override
    public final void handleCall(CallbackRequest callbackRequest) {
        Object[] args = ((ReflectiveInvocation) callbackRequest).args;
        if (args != null && args.length >= 2) {
            Object flagArg = args[1];
            if (flagArg instanceof Integer) {
                int flags = (Integer) flagArg;
                if ((flags & 1) != 0) {
                    args[1] = flags & ~1;
                }
            }
        }
        super.handleCall(callbackRequest);
    }
}
