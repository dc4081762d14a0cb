package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.databinding.DataBindingUtil;

import com.belvevia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The layouts bind as the app's mapper binds them: the inflated root, tagged layout/NAME_0, is
 * handed to the layout's binding class.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    private final FragmentActivity activity =
            Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private final LayoutInflater inflater = LayoutInflater.from(activity);

    @Test
    public void cloneScreenBindsItsViewsAndTitleInclude() {
        View root = inflater.inflate(R.layout.activity_clone, null, false);
        assertEquals("layout/activity_clone_0", root.getTag());

        CloneListBinding binding = new CloneListBinding(root, DataBindingUtil.getDefaultComponent());

        assertSame(root, binding.getRoot());
        assertSame(root.findViewById(R.id.rvSystem), binding.recyclerView);
        assertSame(root.findViewById(R.id.icCloneEmpty), binding.imageView);
        assertSame(root.findViewById(R.id.tvClone), binding.titleView);
        assertSame(root.findViewById(R.id.title), binding.includedTitle.getRoot());
        assertSame(root.findViewById(R.id.tvTitleName), binding.includedTitle.titleText);
        assertSame(root.findViewById(R.id.tvTelegram), binding.includedTitle.telegramText);
        // the layout tag gives way to the binding, which the root now carries
        assertNull(root.getTag());
        assertSame(binding, DataBindingUtil.getBinding(root));
    }

    @Test
    public void homeItemBindsItsViewsAndRunsThemOnceItsOwnerIsStarted() {
        View root = inflater.inflate(R.layout.item_home, null, false);
        AppCardBinding binding = new AppCardBinding(root, DataBindingUtil.getDefaultComponent());

        assertSame(root.findViewById(R.id.vClick), binding.vClick);
        assertSame(root.findViewById(R.id.ivIcon), binding.ivIcon);
        assertSame(root.findViewById(R.id.ivHot), binding.ivHot);
        assertSame(root.findViewById(R.id.tvUserId), binding.tvUserId);
        assertSame(root.findViewById(R.id.tvAppName), binding.tvAppName);
        assertTrue(binding.hasPendingBindings());
        // a started owner runs the pending bindings at once, as the screens' BaseActivity sets it
        binding.setLifecycleOwner(activity);
        assertFalse(binding.hasPendingBindings());
    }

    @Test
    public void titleBarMissingItsViewsIsRejectedNamingTheFirstOne() {
        View root = inflater.inflate(R.layout.item_home, null, false);

        NullPointerException e = assertThrows(NullPointerException.class, () -> TitleBarBinding.bind(root));
        assertTrue(e.getMessage(), e.getMessage().endsWith("id/ivBack"));
    }
}
