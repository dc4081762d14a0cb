package app.callback;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import app.hook.BridgeClient;
import com.gdy.sdk.GDYPA;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallbackHubTest {

    private static Bundle event(int cmd, String pkg, int userId) {
        Bundle b = new Bundle();
        b.putInt("callback_event_cmd", cmd);
        b.putString("key_package_name", pkg);
        b.putInt("key_package_return_code", 1);
        b.putString("key_package_msg", "success");
        b.putInt("key_package_userid", userId);
        return b;
    }

    @Test
    public void installEventReachesListenersThroughHostProvider() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String authority = context.getPackageName() + ":com.gdy.sdk.GDYPA";
        Robolectric.setupContentProvider(GDYPA.class, authority);
        List<CallbackHub.CallbackResult> installed = new ArrayList<>();
        CallbackHub.CallbackListener listener = new CallbackHub.CallbackListener() {
            @Override
            public void onAppInstalled(CallbackHub.CallbackResult result) {
                installed.add(result);
            }
        };
        CallbackHub.getInstance().listeners.add(listener);
        try {
            BridgeClient client = new BridgeClient(context, authority, false);
            client.call("callback_method_name", null, event(2, "com.example.gone", 3));
            client.call("callback_method_name", null, event(1, "com.example.app", 2));
        } finally {
            CallbackHub.getInstance().listeners.remove(listener);
        }
        assertEquals(1, installed.size());
        assertEquals("com.example.app", installed.get(0).packageName);
        assertEquals(1, installed.get(0).status);
        assertEquals(2, installed.get(0).userId);
    }
}
