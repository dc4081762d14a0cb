package app.callback;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the package service's install events to the screens' listeners. The events arrive in the
 * host process through the host callback provider (com.gdy.sdk.GDYPA).
 */
public final class CallbackHub {
    private static final CallbackHub INSTANCE = new CallbackHub();

    public final List<CallbackListener> listeners = new CopyOnWriteArrayList<>();

    public static CallbackHub getInstance() {
        return INSTANCE;
    }

    /**
     * An event bundle of the package service: callback_event_cmd 1 is an install, 2 a removal.
     */
    public final void onCallback(Bundle event) {
        int cmd = event.getInt("callback_event_cmd");
        CallbackResult result = new CallbackResult(event.getString("key_package_name"),
                event.getInt("key_package_return_code"), event.getString("key_package_msg"),
                event.getInt("key_package_userid"));
        for (CallbackListener listener : listeners) {
            if (cmd == 1) {
                listener.onAppInstalled(result);
            } else if (cmd == 2) {
                listener.onResult(result);
            }
        }
    }

    /**
     * One event: the package, its status (1 is success), the message and the virtual user.
     */
    public static final class CallbackResult {
        public final String packageName;
        public final int status;
        public final String msg;
        public final int userId;

        public CallbackResult(String packageName, int status, String msg, int userId) {
            this.packageName = packageName;
            this.status = status;
            this.msg = msg;
            this.userId = userId;
        }

        @Override
        public String toString() {
            return "CallbackResult{packageName=" + packageName + ", status=" + status + ", msg=" + msg + ", userId=" + userId + "}";
        }
    }

    /**
     * Screens override the events they handle; a result handed to onResult is a removed clone.
     */
    public static class CallbackListener {
        public void onResult(CallbackResult result) {
        }

        public void onAppAdded(CallbackResult result) {
        }

        public void onAppInstalled(CallbackResult result) {
        }
    }
}
