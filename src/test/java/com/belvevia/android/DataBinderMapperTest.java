package com.belvevia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.databinding.AppCardBaseBinding;
import app.databinding.DrawerMainBinding;

/**
 * The screens get their bindings from DataBindingUtil, which asks this module's mapper by layout
 * and root tag.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {

    private final FragmentActivity activity =
            Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @Test
    public void screensGetTheirLayoutsBindingsThroughDataBindingUtil() {
        // as BaseActivity.onCreate does
        DrawerMainBinding home = DataBindingUtil.setContentView(activity, R.layout.activity_home);
        assertSame(activity.findViewById(R.id.rvContent), home.contentList);
        assertSame(activity.findViewById(R.id.icSetting), home.settingIcon);
        // the drawer's settings rows are an included binding layout, bound through the mapper too
        assertSame(activity.findViewById(R.id.layout_feedback), home.includedSetting.layoutFeedback);

        // as the home list's holders bind each item view
        View item = LayoutInflater.from(activity).inflate(R.layout.item_home, null, false);
        AppCardBaseBinding card = DataBindingUtil.bind(item);
        assertSame(item.findViewById(R.id.ivIcon), card.ivIcon);
    }

    @Test
    public void aLayoutWhoseRootDoesNotCarryItsTagIsRefused() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View item = LayoutInflater.from(activity).inflate(R.layout.item_home, null, false);

        IllegalArgumentException wrongTag = assertThrows(IllegalArgumentException.class,
                () -> mapper.getDataBinder(null, item, R.layout.activity_clone));
        assertEquals("The tag for activity_clone is invalid. Received: layout/item_home_0",
                wrongTag.getMessage());

        item.setTag(null);
        RuntimeException noTag = assertThrows(RuntimeException.class,
                () -> mapper.getDataBinder(null, item, R.layout.item_home));
        assertEquals("view must have a tag", noTag.getMessage());
    }
}
