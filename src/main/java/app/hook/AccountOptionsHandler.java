package app.hook;

import java.util.Map;

public final class AccountOptionsHandler extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest i) {
        Object[] args = ((ReflectiveInvocation) i).args;
        String accountType = (String) args[0];
        String arg1 = (String) args[1];
        AccountManagerWrapper wrapper = AccountManagerWrapper.getInstance();
        Map result;
        try {
            result = wrapper.manager.getPackageVisibility(accountType, AppEnvironment.getInstance().getRemoteMode(), arg1);
        } catch (Exception e) {
            AccountManagerWrapper.handleRemoteException(e);
            result = null;
        }
        i.reply(result);
    }
}
