package app.hook;

import android.accounts.Account;

public final class AccountRemoveHook extends ServiceHolderBase
{
    @Override
    public void handleCall(HookParam param)
    {
        Object[] args = ((HookArgs)param).args;

        Account account = (Account)args[0];
        String accountType = (String)args[1];

        AccountManagerWrapper wrapper = AccountManagerWrapper.getInstance();

        try
        {
            wrapper.service.removeAccount(ContextHolder.getInstance().getRemoteMode(), account, accountType);
        }
        catch(Exception e)
        {
            AccountManagerWrapper.handleRemoteException(e);
        }

        param.reply((Object)null);
    }
}
