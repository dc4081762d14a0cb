package com.belvevia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belvevia.android.activity.CloneActivity;
import com.belvevia.android.activity.HomeActivity;
import com.belvevia.android.activity.ShortcutHandleActivity;
import com.belvevia.android.network.model.AppInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.hook.HostApps;

/** Clones of host apps on Home: cloned from the clone page, launched, force-stopped and deleted. */
@RunWith(RobolectricTestRunner.class)
// instrumentedPackages gives the test a sandbox of its own: a fresh app process, whose engine
// services (one per process) no other test has started
@Config(shadows = HomeClonesTest.Signals.class, instrumentedPackages = "com.example")
public class HomeClonesTest {
    private static final String CHAT = "com.example.chat";
    private static final String MAIL = "com.example.mail";

    /** The signals sent to processes, which Robolectric's Process drops. */
    @Implements(Process.class)
    public static class Signals extends ShadowProcess {
        static final List<Integer> sent = new ArrayList<>();

        @Implementation
        protected static void sendSignal(int pid, int signal) {
            sent.add(pid);
        }
    }

    private VmApplication app;

    @Before
    public void installHostApps() throws Exception {
        ShadowChoreographer.setPaused(true);
        app = VmApplication.getInstance();
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        waitFor(() -> app.listener != null);
        for (String pkg : new String[]{CHAT, MAIL}) {
            HostApps.install(app, pkg);
            app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        }
        shadowOf(Looper.getMainLooper()).idle();
        ShadowProcess.setPid(4242);
        Signals.sent.clear();
    }

    /**
     * One test, as the engine's services are one per process: cloned from the clone page, the apps
     * show on Home; a clone launched twice runs in one stub process, force stop kills that
     * process's own pid, and a deleted clone leaves Home.
     */
    @Test
    public void clonesShowOnHomeRunInOneProcessStopAndLeave() throws InterruptedException {
        HostApps.registerMissingServices();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        CloneActivity page = Robolectric.buildActivity(CloneActivity.class).setup().get();
        waitFor(() -> page.getBinding().recyclerView.getChildCount() == 3);
        // row 0 is the header
        page.getBinding().recyclerView.getChildAt(1).performClick();
        page.getBinding().recyclerView.getChildAt(2).performClick();
        page.getBinding().titleView.performClick();
        waitFor(page::isFinishing);
        waitFor(() -> row(home, CHAT) != null && row(home, MAIL) != null);

        List<String> stubs = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            Thread.sleep(600); // the row takes one tap in 500 ms
            row(home, CHAT).performClick();
            Robolectric.buildActivity(ShortcutHandleActivity.class, HostApps.nextStarted()).setup();
            int launched = stubs.size() + 1;
            waitFor(() -> {
                Intent stub = HostApps.nextStarted();
                return stub != null ? stubs.add(stub.getComponent().getClassName()) : stubs.size() == launched;
            });
        }
        assertEquals(List.of("com.gdy.sdk.stub.GDYA$P0", "com.gdy.sdk.stub.GDYA$P0"), stubs);

        row(home, CHAT).performLongClick();
        View forceStop = ShadowDialog.getLatestDialog().findViewById(R.id.vForceStop);
        assertEquals(View.VISIBLE, forceStop.getVisibility());
        forceStop.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(4242), Signals.sent);

        row(home, CHAT).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.vUninstall).performClick();
        waitFor(() -> row(home, CHAT) == null);
        assertTrue(row(home, MAIL) != null);
    }



    /** The laid-out row of the package's clone on Home, or null. */
    private static View row(HomeActivity home, String pkg) {
        RecyclerView rows = home.getBinding().contentList;
        for (int i = 0; i < rows.getChildCount(); i++) {
            AppInfo item = home.getAdapter().getItemOrNull(rows.getChildAdapterPosition(rows.getChildAt(i)));
            if (item != null && item.isClone && item.pkg.packageName.equals(pkg)) {
                return rows.getChildAt(i).findViewById(R.id.vClick);
            }
        }
        return null;
    }

    /** Runs the main looper (and the clock) until the condition holds, the work of other threads included. */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
