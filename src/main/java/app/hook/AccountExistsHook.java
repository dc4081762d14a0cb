/*
 * Answers the intercepted call with whether the account in args[0] is updatable, per the account
 * manager in the current remote mode, and replies false when the service call fails.
 */
package app.hook;

import android.accounts.Account;

public final class AccountExistsHook extends RequestInterceptor {
	@Override
	public final void handleCall(CallbackRequest request) {
		ReflectiveInvocation b = (ReflectiveInvocation) request;
		Object[] args = b.args;
		boolean exists = false;
		Account account = (Account) args[0];
		AccountManagerWrapper manager = AccountManagerWrapper.getInstance();
		try {
			exists = manager.manager.isAccountUpdatable(AppEnvironment.getInstance().getRemoteMode(), account);
		} catch (Exception e) {
			AccountManagerWrapper.handleRemoteException(e);
		}
		request.reply(Boolean.valueOf(exists));
	}
}
