package app.viewtree;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.iab.omid.library.vungle.internal.c_2;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.session.TrackedSession;

@RunWith(RobolectricTestRunner.class)
public class ViewTreeWalkerTest {

    private final List<View> visited = new ArrayList<>();
    private final ViewCallback recorder = (view, scanner, obj, z) -> visited.add(view);

    @After
    public void clearSessions() {
        c_2.c.sessions.clear();
    }

    @Test
    public void walkerVisitsChildrenByAscendingZKeepingIndexOrderWithinEqualZ() {
        FrameLayout group = new FrameLayout(Robolectric.buildActivity(Activity.class).get());
        View a = new View(group.getContext());
        View b = new View(group.getContext());
        View c = new View(group.getContext());
        a.setZ(3f);
        c.setZ(3f);
        group.addView(a);
        group.addView(b);
        group.addView(c);

        new ViewTreeWalker().iterateChildren(group, new JSONObject(), recorder, true, false);
        assertEquals(List.of(b, a, c), visited);

        visited.clear();
        new ViewTreeWalker().iterateChildren(group, new JSONObject(), recorder, false, false);
        assertEquals(List.of(a, b, c), visited);
    }

    @Test
    public void collectorVisitsEachVisibleRootOnceAndSkipsTransparentOnes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout content = new FrameLayout(activity);
        View shown = new View(activity);
        View hidden = new View(activity);
        content.addView(shown);
        content.addView(hidden);
        activity.setContentView(content);
        hidden.setAlpha(0f);
        for (View v : new View[] {shown, shown, hidden}) {
            TrackedSession session = new TrackedSession();
            session.viewReference = new WeakReference<>(v);
            c_2.c.sessions.add(session);
        }

        ViewTracker tracker = new ViewTracker();
        tracker.collector.iterateChildren(null, new JSONObject(), recorder, false, false);
        assertEquals(List.of(shown.getRootView()), visited);
    }
}
