package app.hook;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import java.io.File;

/**
 * Makes a clone's shared data readable outside the container: a file: URI under a clone's own data
 * folder (/data/data/&lt;package&gt;, /data/user/0/&lt;package&gt;, /data/user_de/0/&lt;package&gt;)
 * becomes the real file of that folder for the user. Other URIs stay as they are.
 */
public final class IntentDataRewriter {
    private IntentDataRewriter() {
    }

    /**
     * Rewrites the intent's data and its EXTRA_STREAM in place.
     */
    public static void rewriteIntent(int userId, Intent intent, String hostPackage) {
        if (intent == null) {
            return;
        }
        Uri data = intent.getData();
        if (data != null) {
            intent.setDataAndType(rewriteUri(userId, data, hostPackage), intent.getType());
        }
        Parcelable stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (stream instanceof Uri) {
            intent.putExtra(Intent.EXTRA_STREAM, (Parcelable) rewriteUri(userId, (Uri) stream, hostPackage));
        }
    }

    public static Uri rewriteUri(int userId, Uri uri, String hostPackage) {
        if (uri == null || !"file".equals(uri.getScheme()) || uri.getPath() == null) {
            return uri;
        }
        String path = uri.getPath();
        String[] prefixes = {StoragePaths.dataPrefix, StoragePaths.userDataPrefix, StoragePaths.deUserDataPrefix};
        for (String prefix : prefixes) {
            if (path.startsWith(prefix)) {
                String rest = path.substring(prefix.length());
                int slash = rest.indexOf('/');
                String packageName = slash < 0 ? rest : rest.substring(0, slash);
                String tail = slash < 0 ? "" : rest.substring(slash + 1);
                File root = prefix.equals(StoragePaths.deUserDataPrefix)
                        ? StoragePaths.getUserDeFile(userId, packageName)
                        : StoragePaths.getUserFile(userId, packageName);
                return Uri.fromFile(tail.isEmpty() ? root : new File(root, tail));
            }
        }
        return uri;
    }
}
