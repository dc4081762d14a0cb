package com.belvevia.android.utils.down;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.bradaria.android.utils.AppContext;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

/** The web script download the remote config asks for: a newer high script replaces the local one. */
@RunWith(RobolectricTestRunner.class)
public class DownloadViewModelTest {
    private final MockWebServer server = new MockWebServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppContext.context = app;
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private boolean waitFor(File file) throws InterruptedException {
        for (int i = 0; i < 200 && !file.exists(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return file.exists();
    }

    @Test
    public void newerHighVersionIsDownloadedAndRecorded() throws Exception {
        server.enqueue(new MockResponse().setBody("window.high=1;"));
        JSONObject config = new JSONObject()
                .put("high_version", 2)
                .put("high_url", server.url("/high.js").toString());

        new DownloadViewModel(app).downloadHigh(config);

        File high = new File(app.getFilesDir(), "other/high");
        assertTrue(waitFor(high));
        assertEquals("window.high=1;", new String(Files.readAllBytes(high.toPath()), StandardCharsets.UTF_8));
        assertEquals(2, app.getSharedPreferences("config_bradaria", Context.MODE_PRIVATE).getInt("high_js_ver", 1));
    }

    @Test
    public void failedDownloadKeepsTheLocalVersion() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        JSONObject config = new JSONObject()
                .put("high_version", 2)
                .put("high_url", server.url("/high.js").toString());

        new DownloadViewModel(app).downloadHigh(config);

        assertFalse(waitFor(new File(app.getFilesDir(), "other/high")));
        assertEquals(1, app.getSharedPreferences("config_bradaria", Context.MODE_PRIVATE).getInt("high_js_ver", 1));
    }

    @Test
    public void downloadCutOffMidwayIsReportedAndLeavesNoFile() throws Exception {
        server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[256 * 1024]))
                .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        JSONObject config = new JSONObject()
                .put("high_version", 2)
                .put("high_url", server.url("/high.js").toString());

        new DownloadViewModel(app).downloadHigh(config);

        for (int i = 0; i < 200 && ShadowLog.getLogsForTag("down").isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals("下载high失败", ShadowLog.getLogsForTag("down").get(0).msg);
        assertFalse(new File(app.getFilesDir(), "other/high-temp").exists());
        assertFalse(new File(app.getFilesDir(), "other/high").exists());
    }
}
