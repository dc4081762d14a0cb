package app.hook;

import android.accounts.Account;

public final class GetAccountsMethod extends ServiceHolderBase {
    @Override
    public final void handleCall(CallbackRequest request) {
        Object[] args = ((ReflectiveCall2) request).args;
        String type = (String) args[0];
        String packageName = (String) args[1];
        AccountManagerWrapper accountManager = AccountManagerWrapper.getInstance();
        Account[] accounts = null;
        try {
            accounts = accountManager.manager.getAccountsByType(ContextHolder.getInstance().getRemoteMode(), type);
        } catch (Exception e) {
            AccountManagerWrapper.handleRemoteException(e);
        }
        request.reply(accounts);
    }
}
