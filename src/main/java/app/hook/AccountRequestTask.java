/*
 * Runs an add-account request for one user and account type on a background executor, starting
 * from performRequest. dispatchAccountRequest checks the response binder and the account type,
 * writes the calling uid and pid into the options bundle, and looks up the authenticator for that
 * type. It gets or creates the authenticator's process record, waits for the process, and then
 * starts an AddAccountCall. The response object comes from completionListener, which is inherited
 * from AccountFutureTask. When no authenticator is found, the response receives error code 7 and
 * no call is started.
 */
package app.hook;

import android.accounts.AccountManagerCallback;
import android.accounts.IAccountManagerResponse;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

public final class AccountRequestTask extends AccountFutureTask {
    public final AccountManagerService service;
    public final int userId;
    public final String accountType;
    public final String authTokenType;
    public final String[] features;
    public final Activity activity2;
    public final Bundle options;

    public AccountRequestTask(
            AccountManagerService service,
            AccountManagerCallback callback,
            int userId,
            String accountType,
            String authTokenType,
            String[] features,
            Bundle options) {
        super(callback);
        this.service = service;
        this.userId = userId;
        this.accountType = accountType;
        this.authTokenType = authTokenType;
        this.features = features;
        // This is the only constructor, and it always leaves activity2 null, so
        // notifyOnAuthFailure is false for every task built here.
        this.activity2 = null;
        this.options = options;
    }

    @Override
    public final void performRequest() {
        // The work happens on TaskExecutor's thread, so the Binder caller pid and uid read later
        // belong to that thread's call context.
        TaskExecutor.execute(() -> dispatchAccountRequest(
                userId, accountType, authTokenType, features, activity2, options));
    }

    private void dispatchAccountRequest(int userId, String accountType, String authTokenType, String[] features,
                                        Activity activity, Bundle options) {
        AccountManagerService svc = service;
        IBinder responseBinder = completionListener.asBinder();
        boolean notifyOnAuthFailure = activity != null;
        // Both null checks throw on the executor thread, not in the code that called
        // performRequest.
        IAccountManagerResponse accountManagerResponse = IAccountManagerResponse.Stub.asInterface(responseBinder);
        if (accountManagerResponse == null) {
            throw new IllegalArgumentException("response is null");
        } else if (accountType == null) {
            throw new IllegalArgumentException("accountType is null");
        } else {
            int pid = Binder.getCallingPid();
            int uid = Binder.getCallingUid();
            // A null options bundle is replaced with a new one so the caller fields can always be
            // written; a bundle that is passed in is modified in place.
            Bundle options2 = options == null ? new Bundle() : options;
            options2.putInt("callerUid", uid);
            options2.putInt("callerPid", pid);
            AuthenticatorServiceInfo authenticatorServiceInfo = svc.getAuthenticatorInfo(userId, accountType, true);
            if (authenticatorServiceInfo == null) {
                try {
                    // Any exception thrown by the error callback is swallowed, and the task ends
                    // without starting a call.
                    accountManagerResponse.onError(7, String.format("account type %s doesn't exist", accountType));
                } catch (Exception ignored) {
                }
            } else {
                ServiceInfo serviceInfo = authenticatorServiceInfo.serviceInfo;
                ProcessRecord processRecord = null;
                if (serviceInfo != null) {
                    String processName = serviceInfo.processName;
                    // The process name comes from the service's own processName, then the
                    // application's processName, and the package name is used only when
                    // applicationInfo is null.
                    if (processName == null) {
                        ApplicationInfo applicationInfo = serviceInfo.applicationInfo;
                        if (applicationInfo != null) {
                            processName = applicationInfo.processName;
                        } else {
                            processName = serviceInfo.packageName;
                        }
                    }
                    processRecord = svc.processManager.getOrCreateRecord(processName, serviceInfo.applicationInfo, userId, -1);
                }
                // When serviceInfo is null there is no record, so the request ends without any
                // reply.
                if (processRecord != null) {
                    // Wait for the authenticator process to come up before sending the request
                    processRecord.startedCondition.block(4_000L);
                    // The result of block is ignored, so after 4000 ms the call is built whether
                    // or not the process has signalled that it started.
                    IActivityManagerInterface userRecord = processRecord.userRecord;
                    AccountRequest addRequest = new AddAccountCall(svc, userRecord, accountManagerResponse, userId, authenticatorServiceInfo,
                            notifyOnAuthFailure, authTokenType, features, options2, accountType);
                    addRequest.start();
                }
            }
        }
    }
}
