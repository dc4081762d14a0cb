/*
 * Binds the main drawer layout, which includes the settings layout as a nested binding.
 * mapBindings fills an eleven-slot array, the constructor hands the views to DrawerMainBinding and
 * registers the nested binding. Its dirty flags and the nested binding move together:
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each pass on to
 * includedSetting, and a change reported by the nested binding sets bit 0x1 and asks for a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevia.android.R;
import com.belvevia.android.view.MaskView;

public class MainSettingBinding extends DrawerMainBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Eleven slots: slot 0 is the root and slot 1 the included settings layout, declared on
        // the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0,
                new String[]{"layout_main_setting"},
                new int[]{1},
                new int[]{R.layout.layout_main_setting});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 10 are mapped by view ID.
        sViewsWithIds.put(R.id.clRoot, 2);
        sViewsWithIds.put(R.id.statusPlaceView, 3);
        sViewsWithIds.put(R.id.clHeader, 4);
        sViewsWithIds.put(R.id.icSetting, 5);
        sViewsWithIds.put(R.id.flAdContainer, 6);
        sViewsWithIds.put(R.id.rvContent, 7);
        sViewsWithIds.put(R.id.ivClone, 8);
        sViewsWithIds.put(R.id.flBannerContainer, 9);
        sViewsWithIds.put(R.id.maskView, 10);
    }

    public long mDirtyFlags = -1L;

    public MainSettingBinding(View root, DataBindingComponent bindingComponent) {
        // The shared include and ID tables let mapBindings inflate the include's binding into slot
        // 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private MainSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (DrawerLayout) bindings[0],
                (FrameLayout) bindings[6],
                (FrameLayout) bindings[9],
                (ImageView) bindings[5],
                (ImageView) bindings[8],
                (MaskView) bindings[10],
                (RecyclerView) bindings[7],
                (IncludedSettingBinding) bindings[1],
                (View) bindings[3]);
        // type checks only
        ConstraintLayout clHeader = (ConstraintLayout) bindings[4];
        ConstraintLayout clRoot = (ConstraintLayout) bindings[2];
        // Clears the tag the root carried while views were being mapped.
        this.drawerLayout.setTag(null);
        // Makes this binding the parent of the included settings binding.
        setContainedBinding(this.includedSetting);
        setRootTag(root);
        // Sets the flags to 0x2 and invalidates the included binding, so both report pending work
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for this one.
        if (includedSetting.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted and stores nothing.
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Without this, the nested views would not be rebound on a full invalidate.
        includedSetting.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding gets the same lifecycle owner as this one.
        includedSetting.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the included settings binding; other IDs return false and
                // trigger no rebind.
                return onChangeIncludedSetting((IncludedSettingBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludedSetting(IncludedSettingBinding IncludedSetting, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 0x1 and returns true, which makes ViewDataBinding ask for a
            // rebind; other ids change nothing.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clears all flags, including 0x1 and 0x2, before the nested binding runs.
            mDirtyFlags = 0;
        }
        // Runs any pending bindings of the included settings layout.
        ViewDataBinding.executeBindingsOn(includedSetting);
    }
}
