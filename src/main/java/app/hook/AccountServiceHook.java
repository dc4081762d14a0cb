package app.hook;

import android.accounts.AccountManager;
import android.content.Context;
import android.os.IBinder;

/**
 * Hooks the "account" service in a clone: each account call it hooks goes to the container's
 * account manager, and the clone's AccountManager is pointed at the hooked interface.
 */
public final class AccountServiceHook extends BaseServiceStub {
    /**
     * Binds IAccountManager.Stub.asInterface(IBinder).
     */
    @ClassRef(name = "asInterface", value = IBinder.class)
    public static MethodInvoker asInterfaceMethod;

    static {
        ReflectionHelper.bindStaticFieldsByName(AccountServiceHook.class, "android.accounts.IAccountManager$Stub");
    }

    public AccountServiceHook() {
        super(asInterfaceMethod);
    }

    @Override
    public final String getServiceName() {
        return Context.ACCOUNT_SERVICE;
    }

    @Override
    public final void execute() {
        super.execute();
        Context context = AppEnvironment.getInstance().context;
        if (serviceHolder != null && context != null) {
            AccountManagerServiceAccessor.callService(AccountManager.get(context), serviceHolder.proxyInterface);
        }
    }

    @Override
    public final void registerMethods() {
        replaceMethod("getPassword", new AccountTokenCall());
        replaceMethod("getUserData", new AccountTokenHandler());
        replaceMethod("getAuthenticatorTypes", new GetAuthenticatorTypesHandler());
        replaceMethod("getAccountsByTypeForPackage", new GetAccountsMethod());
        replaceMethod("hasFeatures", new AccountFeaturesMethod());
        replaceMethod("hasAccountAccess", new AccountFeatureHandler());
        replaceMethod("getAccountsAsUser", new VirtualAccountsHandler(true));
        replaceMethod("getAccountsForPackage", new VirtualAccountsHandler(false));
        replaceMethod("addAccountExplicitly", new AccountAuthHook());
        replaceMethod("addAccountExplicitlyWithVisibility", new AccountFeaturesCall());
        replaceMethod("accountAuthenticated", new AccountExistsHook());
        replaceMethod("someUserHasAccount", new CheckAccountCall());
        replaceMethod("invalidateAuthToken", new AccountOperationHandler());
        replaceMethod("peekAuthToken", new GetAuthTokenHandler());
        replaceMethod("setPassword", new AccountRemoveHook());
        replaceMethod("updateCredentials", new AccountManagerHandler());
        replaceMethod("addAccount", new AccountManagerHook());
        replaceMethod("confirmCredentialsAsUser", new AccountOptionsHook());
        replaceMethod("getAuthTokenLabel", new AccountResponseHook());
        replaceMethod("renameAccount", new AccountRemovalHook());
        replaceMethod("getAccountsAndVisibilityForPackage", new AccountOptionsHandler());
    }
}
