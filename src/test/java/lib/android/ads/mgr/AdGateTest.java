package lib.android.ads.mgr;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.bradaria.android.utils.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prefs.Prefs;

/** The gate every ad scene passes, with configs stored as the remote-config listener stores them. */
@RunWith(RobolectricTestRunner.class)
public class AdGateTest {

    private static final String SCENE = "ad_scene_home_insert";

    @Before
    public void setUp() {
        AppContext.context = RuntimeEnvironment.getApplication();
        Prefs.putLong2(0L, "ad_global_interval");
        Prefs.putLong2(0L, "ad_global_avoid_time");
    }

    private static void storeConfig(String json) {
        Prefs.putStringInFile("key_ad_config_prefix_" + SCENE, json, "ads_cloud_config_sp.cfg");
    }

    @Test
    public void sceneOpensOnlyWhenShownAndPastItsNewUserTime() throws InterruptedException {
        // nothing stored: the default config keeps the scene shut
        assertFalse(AdGate.isSceneEnabled(SCENE));
        storeConfig("{\"is_show\":false,\"ad_priority\":[{\"source\":\"1001\",\"ad_id\":\"unit\"}]}");
        assertFalse(AdGate.isSceneEnabled(SCENE));
        // the app's first start is its install time
        storeConfig("{\"is_show\":true,\"new_user_avoid_time\":1,\"ad_priority\":[{\"source\":\"1001\",\"ad_id\":\"unit\"}]}");
        assertFalse(AdGate.isSceneEnabled(SCENE));
        Thread.sleep(1100);
        assertTrue(AdGate.isSceneEnabled(SCENE));
    }

    @Test
    public void globalNewUserTimeShutsEveryScene() throws InterruptedException {
        storeConfig("{\"is_show\":true,\"ad_priority\":[{\"source\":\"1001\",\"ad_id\":\"unit\"}]}");
        assertTrue(AdGate.isSceneEnabled(SCENE));
        Prefs.putLong2(1L, "ad_global_avoid_time");
        assertFalse(AdGate.isSceneEnabled(SCENE));
        Thread.sleep(1100);
        assertTrue(AdGate.isSceneEnabled(SCENE));
    }

    @Test
    public void globalInsertIntervalRunsFromTheLastInsertShown() {
        Prefs.putLong2(60L, "ad_global_interval");
        assertFalse(AdGate.isGlobalInsertIntervalActive());
        Prefs.putLong2(System.currentTimeMillis(), "key_insert_ad_time");
        assertTrue(AdGate.isGlobalInsertIntervalActive());
    }
}
