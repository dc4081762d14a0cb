/*
 * Answers a directory-creation call itself instead of forwarding it: the first argument becomes
 * this app's package name, the path may be replaced by GDYIGRCP's result, and the directory is
 * made locally.
 */
package app.hook;

import app.gdy.GdyNative;

import java.io.File;

public final class MkdirsHook extends DefaultHook {
    @Override
    public final void handleCall(CallbackRequest request) {
        ReflectiveInvocation self = (ReflectiveInvocation) request;
        Object[] args = self.args;
        String selfPackage = AppEnvironment.getInstance().getOwnPackageName();
        boolean failed = false;
        args[0] = selfPackage;
        String path = (String) args[1];
        String redirectedDir = GdyNative.GDYIGRCP(path);
        if (redirectedDir != null) {
            args[1] = redirectedDir;
        }
        // The directory is created at the path in args[1], redirected when a redirect was returned
        File file = new File((String) args[1]);
        // A directory that already exists counts as success; failure is set only when the path is
        // absent and mkdirs returns false.
        if (!file.exists() && !file.mkdirs()) {
            failed = true;
        }
        Object result = null;
        // Only an int-returning method gets a value, 0 on success or -1 on failure; any other
        // return type is answered with null.
        if (self.method.getReturnType() == Integer.TYPE) {
            result = Integer.valueOf(!failed ? 0 : -1);
        }
        request.reply(result);
    }
}
