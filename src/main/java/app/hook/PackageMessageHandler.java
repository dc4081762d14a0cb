/*
 * Runs on the given Looper and turns messages with code 103 into a request to the owner to stop a
 * package's processes; other codes fall through with no action.
 */
package app.hook;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class PackageMessageHandler extends Handler {

    public final ActivityServiceImpl owner;


    public PackageMessageHandler(ActivityServiceImpl owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 103:
                int uid = msg.arg1;
                int userId = msg.arg2;
                // msg.obj must be a Bundle that holds the package under the key pkg; arg1 carries
                // the uid and arg2 the user id.
                BaseBundle data = (Bundle)msg.obj;
                String pkg = data.getString("pkg");
                data.getString("reason");
                owner.stopProcesses(uid, userId, pkg);
                return;
        }
    }
}
