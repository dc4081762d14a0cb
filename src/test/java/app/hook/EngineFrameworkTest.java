package app.hook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.ActivityThread;
import android.net.wifi.IWifiScanner;
import android.os.IBinder;
import android.os.ServiceManager;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EngineFrameworkTest {
    @After
    public void backToHub() {
        AppEnvironment.processType = 0;
    }

    @Test
    public void holdersBindHiddenFrameworkMembers() {
        assertTrue(ServiceManagerHelper.serviceCache.get() instanceof Map);
        assertSame(ActivityThread.currentActivityThread(), ActivityThreadHooks.getActivityThread());
        assertNotNull(ActivityThreadHooks.getActivities(ActivityThreadHooks.getActivityThread()));
        Object scanner = WifiScannerStub.asInterface.invokeQuietly(new Object[]{ServiceManager.getService("wifiscanner")});
        assertTrue(scanner instanceof IWifiScanner);
    }

    @Test
    public void serviceStubInstallsItsProxyAndAnswersThroughItsHooks() throws Exception {
        AppEnvironment.processType = 1;
        new WifiScannerService().execute();

        // ServiceManager.getService answers from sCache first (Robolectric's shadow does not).
        IBinder binder = (IBinder) ((Map) ServiceManagerHelper.serviceCache.get()).get("wifiscanner");
        assertTrue(binder instanceof ProxyBinder);
        IWifiScanner scanner = IWifiScanner.Stub.asInterface(binder);
        List results = scanner.getSingleScanResults("pkg", null);
        assertNotNull(results);
        assertEquals(0, results.size());
        assertSame(binder, scanner.asBinder());

        // In the hub the same hook lets the real service answer.
        AppEnvironment.processType = 0;
        assertNull(scanner.getSingleScanResults("pkg", null));
    }
}
