package com.belvevia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.belvevia.android.activity.HomeActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import app.ads.config.AdConfigLoader;
import app.hook.HostApps;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** Remote values served to the app's start: ad scenes, whole_config, recommend_list and whatsweb_config. */
@RunWith(RobolectricTestRunner.class)
// a sandbox of its own: a fresh app process, whose remote config no other test has fetched
@Config(instrumentedPackages = "com.example.remote")
public class RemoteConfigTest {
    private static final String CHAT = "com.example.chat";
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty("remoteconfig.file");
        server.shutdown();
    }

    @Test
    public void servedValuesReachAdsHomeAndTheScriptDownload() throws Exception {
        server.enqueue(new MockResponse().setBody("window.high=1;"));
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        JSONObject values = new JSONObject()
                .put("ad_scene_home_insert", new JSONObject().put("is_show", true)
                        .put("ad_priority", new JSONArray().put(new JSONObject().put("source", "1001").put("ad_id", "unit"))))
                .put("whole_config", new JSONObject().put("ad_global_avoid_time", 0).put("whats_web_enable", true))
                .put("recommend_list", new JSONArray().put(CHAT))
                .put("whatsweb_config", new JSONObject().put("high_version", 2).put("high_url", server.url("/high.js").toString()));
        File file = File.createTempFile("remote", ".json");
        Files.write(file.toPath(), values.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("remoteconfig.file", file.getPath());

        ShadowChoreographer.setPaused(true);
        VmApplication app = VmApplication.getInstance();
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        HostApps.install(app, CHAT);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + CHAT)));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        File high = new File(app.getFilesDir(), "other/high");
        for (int i = 0; i < 100 && !(high.exists() && recommended(home)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(AdConfigLoader.getConfig("ad_scene_home_insert").isShow);
        assertTrue(recommended(home));
        assertEquals("window.high=1;", new String(Files.readAllBytes(high.toPath()), StandardCharsets.UTF_8));
    }

    private static boolean recommended(HomeActivity home) {
        return home.getAdapter().getData().stream().anyMatch(a -> !a.isClone && a.pkg.packageName.equals(CHAT));
    }
}
