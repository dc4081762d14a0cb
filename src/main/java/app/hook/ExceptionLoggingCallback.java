package app.hook;

import android.os.Handler;
import android.os.Message;

/**
 * A session's handler: message 0 installs the committed session. A failed install tears the
 * session down and reports the failure's code and message.
 */
public final class ExceptionLoggingCallback implements Handler.Callback {
    public final PackageInstallerSession session;

    public ExceptionLoggingCallback(PackageInstallerSession session) {
        this.session = session;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (msg.what != 0) {
            return false;
        }
        try {
            session.sealAndValidate();
        } catch (InstallException e) {
            session.sealFiles();
            session.notifyStatus(e.getMessage(), e.code);
        }
        return true;
    }
}
