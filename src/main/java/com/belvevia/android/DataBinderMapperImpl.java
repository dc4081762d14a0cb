/*
 * Tells the Android data-binding runtime which generated binding class to build for each of
 * eighteen app layouts. A static table turns each R.layout id into a local index from 1 to 18.
 * getDataBinder switches on that index, checks that the root view's tag is the matching
 * "layout/<name>_0" string, and constructs the binding. getLayoutId goes the other way, from tag
 * to layout id, through LayoutTagMapper, while convertBrIdToString names the two BR ids held in
 * BrIdMapper. Both static tables must list the same eighteen layouts, and collectDependencies
 * names two further mappers from libraries.
 */
package com.belvevia.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.AgreementDialogBinding;
import app.databinding.AppActionsMenuBinding;
import app.databinding.AppCardBinding;
import app.databinding.AppListItemBinding;
import app.databinding.CloneListBinding;
import app.databinding.CommitButtonBinding;
import databinding.DeleteAppDialogBinding;
import app.databinding.DialogChoiceBinding;
import app.databinding.IconStateBinding;
import app.databinding.LoadingBinding;
import app.databinding.MainSettingBinding;
import app.databinding.RecommendBinding;
import app.databinding.RenameDialogBinding;
import app.databinding.SettingsMenuBinding;
import app.databinding.SingleTextBinding;
import app.databinding.ToolsMenuBinding;
import app.databinding.WebPageBinding;
import text.Strings;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps R.layout ids to the local case numbers 1 to 18 that getDataBinder switches on, and is
     * filled by the static block below. A layout missing here reads as 0, which getDataBinder
     * treats as not handled.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(18);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Builds a new list holding two fresh mapper instances on every call; the capacity of 2
        // matches the two adds.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only ids 0 and 1 are registered, so any other id yields null from the SparseArray.
        return BrIdMapper.brNames.get(localId);
    }

    /**
     * Returns a new binding for the inflated root view, or null for a layout id this mapper does
     * not know. It throws when the tag is missing or does not match.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View view, int layoutId) {
        // SparseIntArray.get returns 0 for an unknown key, so a layout from another module skips
        // the switch and falls through to the final return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root has no tag is an error rather than a miss: it throws here,
            // while an unknown layout quietly returns null.
            if (tag == null) {
                throw new java.lang.RuntimeException(
                        "view must have a tag");
            }
            // Each case accepts only the tag with the _0 suffix. For example,
            // R.layout.activity_home gives index 3, and the tag "layout/activity_home_0" builds
            // MainSettingBinding. Any other tag throws IllegalArgumentException, passing a fixed
            // prefix and the received tag to Strings.concatObject for the message.
            switch (localizedLayoutId) {
                case 1: {
                    if ("layout/activity_clone_0".equals(tag)) {
                        return new CloneListBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(
                            Strings.concatObject("The tag for activity_clone is invalid. Received: ", tag));
                }
                case 2: {
                    if ("layout/activity_feedback_0".equals(tag)) {
                        return new CommitButtonBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(
                            Strings.concatObject("The tag for activity_feedback is invalid. Received: ", tag));
                }
                case 3: {
                    if ("layout/activity_home_0".equals(tag)) {
                        return new MainSettingBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(
                            Strings.concatObject("The tag for activity_home is invalid. Received: ", tag));
                }
                case 4: {
                    if ("layout/activity_launcher_0".equals(tag)) {
                        return new AgreementDialogBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(
                            Strings.concatObject("The tag for activity_launcher is invalid. Received: ", tag));
                }
                case 5: {
                    if ("layout/activity_shortcut_handle_0".equals(tag)) {
                        return new IconStateBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(
                            Strings.concatObject("The tag for activity_shortcut_handle is invalid. Received: ", tag));
                }
                case 6: {
                    if ("layout/activity_web_0".equals(tag)) {
                        return new WebPageBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(
                            Strings.concatObject("The tag for activity_web is invalid. Received: ", tag));
                }
                case 7: {
                    if ("layout/app_popup_window_0".equals(tag)) {
                        return new AppActionsMenuBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(
                            Strings.concatObject("The tag for app_popup_window is invalid. Received: ", tag));
                }
                case 8: {
                    if ("layout/avoid_banned_window_0".equals(tag)) {
                        return new DialogChoiceBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(
                            Strings.concatObject("The tag for avoid_banned_window is invalid. Received: ", tag));
                }
                case 9: {
                    if ("layout/dialog_clone_0".equals(tag)) {
                        return new LoadingBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(
                            Strings.concatObject("The tag for dialog_clone is invalid. Received: ", tag));
                }
                case 10: {
                    if ("layout/dialog_delete_app_0".equals(tag)) {
                        return new DeleteAppDialogBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(
                            Strings.concatObject("The tag for dialog_delete_app is invalid. Received: ", tag));
                }
                // Index 11 builds the same AppActionsMenuBinding class as index 7; only the
                // expected tag differs.
                case 11: {
                    if ("layout/dialog_main_menu_0".equals(tag)) {
                        return new AppActionsMenuBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(
                            Strings.concatObject("The tag for dialog_main_menu is invalid. Received: ", tag));
                }
                case 12: {
                    if ("layout/dialog_rename_0".equals(tag)) {
                        return new RenameDialogBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(
                            Strings.concatObject("The tag for dialog_rename is invalid. Received: ", tag));
                }
                case 13: {
                    if ("layout/dialog_should_installed_0".equals(tag)) {
                        return new SingleTextBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(
                            Strings.concatObject("The tag for dialog_should_installed is invalid. Received: ", tag));
                }
                case 14: {
                    if ("layout/header_clone_layout_0".equals(tag)) {
                        return new RecommendBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(
                            Strings.concatObject("The tag for header_clone_layout is invalid. Received: ", tag));
                }
                case 15: {
                    if ("layout/item_clone_0".equals(tag)) {
                        return new AppListItemBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(
                            Strings.concatObject("The tag for item_clone is invalid. Received: ", tag));
                }
                case 16: {
                    if ("layout/item_home_0".equals(tag)) {
                        return new AppCardBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(
                            Strings.concatObject("The tag for item_home is invalid. Received: ", tag));
                }
                case 17: {
                    if ("layout/layout_main_setting_0".equals(tag)) {
                        return new SettingsMenuBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(
                            Strings.concatObject("The tag for layout_main_setting is invalid. Received: ", tag));
                }
                case 18: {
                    if ("layout/layout_setting_drawer_0".equals(tag)) {
                        return new ToolsMenuBinding(view, bindingComponent);
                    }
                    throw new IllegalArgumentException(
                            Strings.concatObject("The tag for layout_setting_drawer is invalid. Received: ", tag));
                }
            }
        }
        // Reached only when the layout id is absent from layoutIds, because every case from 1 to
        // 18 either returns a binding or throws.
        return null;
    }

    /**
     * Looks up the layout id for a tag string and returns 0 when there is none.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0 directly; 0 is also the answer for any tag not listed in
        // LayoutTagMapper.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTagMapper.tagToLayoutId.get(tag);
        // Unboxing a null Integer would throw NullPointerException, so an unknown tag such as
        // "layout/missing_0" is turned into 0 here.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] views, int layoutId) {
        // A null or empty view array yields null before the table is consulted.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is checked. A known layout with an untagged first view
            // throws, the same way the single-view overload does.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new java.lang.RuntimeException("view must have a tag");
            }
        }
        // Every other path ends with null, including a known layout whose first view is tagged.
        // None of the eighteen layouts is built from a view array here.
        return null;
    }

    static {
        // Local indices must match the switch cases in getDataBinder. Renumbering one side without
        // the other builds the wrong binding class, or throws on a valid tag.
        layoutIds.put(R.layout.activity_clone, 1);
        layoutIds.put(R.layout.activity_feedback, 2);
        layoutIds.put(R.layout.activity_home, 3);
        layoutIds.put(R.layout.activity_launcher, 4);
        layoutIds.put(R.layout.activity_shortcut_handle, 5);
        layoutIds.put(R.layout.activity_web, 6);
        layoutIds.put(R.layout.app_popup_window, 7);
        layoutIds.put(R.layout.avoid_banned_window, 8);
        layoutIds.put(R.layout.dialog_clone, 9);
        layoutIds.put(R.layout.dialog_delete_app, 10);
        layoutIds.put(R.layout.dialog_main_menu, 11);
        layoutIds.put(R.layout.dialog_rename, 12);
        layoutIds.put(R.layout.dialog_should_installed, 13);
        layoutIds.put(R.layout.header_clone_layout, 14);
        layoutIds.put(R.layout.item_clone, 15);
        layoutIds.put(R.layout.item_home, 16);
        layoutIds.put(R.layout.layout_main_setting, 17);
        layoutIds.put(R.layout.layout_setting_drawer, 18);
    }

    /**
     * The static block fills brNames the first time this nested class is initialized, which
     * happens on the first convertBrIdToString call.
     */
    public static class BrIdMapper {

        /**
         * Backs convertBrIdToString; the initial capacity of 2 matches the two registered ids.
         */
        public static final SparseArray<String> brNames = new SparseArray<String>(2);
        static {
            brNames.put(0, "_all");
            brNames.put(1, "viewmodel");
        }
    }

    /**
     * Initialized on the first getLayoutId call, like BrIdMapper. Its keys are the same tag
     * strings that getDataBinder compares against, so a tag added here needs a matching case and a
     * layoutIds entry.
     */
    public static class LayoutTagMapper {

        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(18);
        static {
            tagToLayoutId.put("layout/activity_clone_0", R.layout.activity_clone);
            tagToLayoutId.put("layout/activity_feedback_0", R.layout.activity_feedback);
            tagToLayoutId.put("layout/activity_home_0", R.layout.activity_home);
            tagToLayoutId.put("layout/activity_launcher_0", R.layout.activity_launcher);
            tagToLayoutId.put("layout/activity_shortcut_handle_0", R.layout.activity_shortcut_handle);
            tagToLayoutId.put("layout/activity_web_0", R.layout.activity_web);
            tagToLayoutId.put("layout/app_popup_window_0", R.layout.app_popup_window);
            tagToLayoutId.put("layout/avoid_banned_window_0", R.layout.avoid_banned_window);
            tagToLayoutId.put("layout/dialog_clone_0", R.layout.dialog_clone);
            tagToLayoutId.put("layout/dialog_delete_app_0", R.layout.dialog_delete_app);
            tagToLayoutId.put("layout/dialog_main_menu_0", R.layout.dialog_main_menu);
            tagToLayoutId.put("layout/dialog_rename_0", R.layout.dialog_rename);
            tagToLayoutId.put("layout/dialog_should_installed_0", R.layout.dialog_should_installed);
            tagToLayoutId.put("layout/header_clone_layout_0", R.layout.header_clone_layout);
            tagToLayoutId.put("layout/item_clone_0", R.layout.item_clone);
            tagToLayoutId.put("layout/item_home_0", R.layout.item_home);
            tagToLayoutId.put("layout/layout_main_setting_0", R.layout.layout_main_setting);
            tagToLayoutId.put("layout/layout_setting_drawer_0", R.layout.layout_setting_drawer);
        }
    }
}
