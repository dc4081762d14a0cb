package app.hook;

import android.accounts.Account;
import android.accounts.IAccountManagerResponse;
import android.os.Bundle;

public final class AccountManagerHandler extends RequestInterceptor {
   @Override
   public final void handleCall(CallbackRequest request) {
      // Arguments are read in a fixed order: response, account, token type, activity-launch flag,
      // options. They are forwarded as updateCredentials under the remote user id, and the reply is null
      // even after an error.
      Object[] args = ((ReflectiveInvocation)request).args;
      IAccountManagerResponse response = (IAccountManagerResponse)args[0];
      Account account = (Account)args[1];
      String authTokenType = (String)args[2];
      boolean expectActivityLaunch = (Boolean)args[3];
      Bundle options = (Bundle)args[4];
      AccountManagerWrapper wrapper = AccountManagerWrapper.getInstance();
      try {
         wrapper.manager.updateCredentials(AppEnvironment.getInstance().getRemoteMode(), response.asBinder(), account, authTokenType, expectActivityLaunch, options);
      } catch (Exception e) {
         AccountManagerWrapper.handleRemoteException(e);
      }
      request.reply((Object)null);
   }
}
