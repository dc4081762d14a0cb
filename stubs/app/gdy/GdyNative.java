// Stand-in for app.gdy.GdyNative, the engine's native library (not in the project, nor its
// loadLibrary call). GDYIGRCP(path) gives the real path of a path a clone sees, or null when the
// path is not redirected. Here the one redirect the Java side knows is applied: a clone's own data
// folder (/data/data/<pkg>, /data/user/0/<pkg>, /data/user_de/0/<pkg>) maps to that folder of its
// virtual user (app.hook.IntentDataRewriter); any other path gives null.
package app.gdy;

import android.net.Uri;

import app.hook.AppEnvironment;
import app.hook.IntentDataRewriter;

import java.io.File;

public final class GdyNative {
    public static String GDYIGRCP(String path) {
        AppEnvironment env = AppEnvironment.getInstance();
        Uri seen = Uri.fromFile(new File(path));
        Uri real = IntentDataRewriter.rewriteUri(env.getRemoteMode(), seen, env.getOwnPackageName());
        return real == seen ? null : real.getPath();
    }
}
