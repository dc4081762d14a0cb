/*
 * Binds a selectable app list row. A check box, an icon and two text views are found through the
 * slot table and passed to the superclass, while the root at slot 0 only has its tag cleared. No
 * variables or observed fields exist, so the dirty flag set by invalidateAll and cleared by
 * executeBindings is the only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.belvevia.android.R;

public class AppListItemBinding extends CheckItemBinding  {

    /**
     * Shared by every instance and filled once in the static block, before any constructor reads
     * it.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.cbSelect, 1);
        sViewsWithIds.put(R.id.ivIcon, 2);
        sViewsWithIds.put(R.id.tvUserId, 3);
        sViewsWithIds.put(R.id.tvAppName, 4);
    }


    public AppListItemBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent,root,mapBindings(bindingComponent,root,5,null,sViewsWithIds));
    }

    private AppListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // cbSelect sits at slot 1 and must be an AppCompatCheckBox for the cast to succeed. Here
        // tvAppName at slot 4 is passed before tvUserId at slot 3.
        super(bindingComponent,root,(AppCompatCheckBox) bindings[1],(ImageView) bindings[2],(TextView) bindings[4],(TextView) bindings[3]);

        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
