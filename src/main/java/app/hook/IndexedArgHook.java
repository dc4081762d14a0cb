/*
 * Intercepts a reflected call and rewrites the string at a fixed argument index with
 * NotificationHook.prefixChannelId. It then installs the edited argument array for the caller and
 * passes the request data to NotificationHook.processObject.
 */
package app.hook;

import android.text.TextUtils;

public final class IndexedArgHook extends DefaultHook {
    public final int argIndex;

    public IndexedArgHook(NotificationHook notificationHook, int index) {
        this.helper = notificationHook;
        this.argIndex = index;
    }

    @Override
    public void handleCall(CallbackRequest request) {
        Object[] args = ((ReflectiveInvocation)request).args;
        // A null array, a too-short array or a non-String at argIndex skip the rewrite, but the
        // steps below still run.
        if (args != null && args.length > this.argIndex) {
            Object channelId = args[this.argIndex];
            if (channelId instanceof String) {
                String value = (String) channelId;
                String appId = AppEnvironment.getInstance().getEffectivePackageName();
                String ownAppId = AppEnvironment.getInstance().getOwnPackageName();
                int remoteMode = AppEnvironment.getInstance().getRemoteMode();
                // A value equal to the effective or own package name is left as is; any other
                // string is prefixed using the remote mode and the effective package.
                if (!TextUtils.equals(value, appId) && !TextUtils.equals(value, ownAppId)) {
                    args[this.argIndex] = NotificationHook.prefixChannelId(value, remoteMode, appId);
                }
            }
        }
        ReflectiveInvocation.replaceCallerArgsChecked(args, true);
        this.helper.getClass();
        NotificationHook.processObject(request.getData(), true);
    }

    public final NotificationHook helper;
}
