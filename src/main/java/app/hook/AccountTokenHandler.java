package app.hook;

import android.accounts.Account;

public final class AccountTokenHandler extends RequestInterceptor {

    @Override
    public final void handleCall(CallbackRequest i) {
        Object[] args = ((ReflectiveInvocation) i).args;
        Account account = (Account) args[0];
        String functionId = (String) args[1];
        AccountManagerWrapper wrapper = AccountManagerWrapper.getInstance();
        String text;
        try {
            text = wrapper.manager.getUserData(AppEnvironment.getInstance().getRemoteMode(), account, functionId);
        } catch (Exception e) {
            AccountManagerWrapper.handleRemoteException(e);
            text = null;
        }
        i.reply(text);
    }
}
