/*
 * Binding for the main drawer screen that holds the drawer, two frame containers, two icons, a
 * content list, a mask view, a status-bar placeholder and an included settings binding. One
 * observable local field is declared; MainSettingBinding uses it for the included settings
 * binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevia.android.view.MaskView;

public abstract class DrawerMainBinding extends ViewDataBinding {
    public final FrameLayout adContainer;
    public final FrameLayout bannerContainer;
    public final ImageView settingIcon;
    public final DrawerLayout drawerLayout;
    public final RecyclerView contentList;
    public final ImageView cloneIcon;
    public final IncludedSettingBinding includedSetting;
    public final MaskView maskView;
    public final View statusPlaceholder;

    public DrawerMainBinding(Object _bindingComponent, View _root, DrawerLayout clRoot,
                             FrameLayout flAdContainer, FrameLayout flBannerContainer, ImageView icSetting,
                             ImageView ivClone, MaskView maskView, RecyclerView rvContent,
                             IncludedSettingBinding settingLayout, View statusPlaceView) {
        // One local field, index 0, which subclasses watch through onFieldChange.
        super(_bindingComponent, _root, 1);
        // The clRoot parameter is the DrawerLayout and is stored as drawerLayout.
        this.drawerLayout = clRoot;
        this.adContainer = flAdContainer;
        this.bannerContainer = flBannerContainer;
        this.settingIcon = icSetting;
        this.cloneIcon = ivClone;
        this.maskView = maskView;
        this.contentList = rvContent;
        // The included settings binding stays a binding object, so callers reach its views through
        // it.
        this.includedSetting = settingLayout;
        this.statusPlaceholder = statusPlaceView;
    }
}
