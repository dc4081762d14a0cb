/*
 * Binds a view with an icon and a state label. ivIcon at slot 1 becomes icon and tvState at slot 2
 * becomes text in the superclass. No variables are bound: invalidateAll marks the binding dirty
 * and schedules a pass whose executeBindings just clears the mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.belvevia.android.R;

public class IconStateBinding extends IconTextBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.ivIcon, 1);
        sViewsWithIds.put(R.id.tvState, 2);
    }


    public IconStateBinding(View root, DataBindingComponent bindingComponent) {
        // Size 3: the root at slot 0 plus the two ids in sViewsWithIds.
        this(bindingComponent,root,mapBindings(bindingComponent,root,3,null,sViewsWithIds));
    }

    private IconStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Both casts throw ClassCastException if the layout puts another widget type at these ids.
        super(bindingComponent,root,(ImageView) bindings[1],(TextView) bindings[2]);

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
            // Any nonzero value reads as pending, and 1 is the only nonzero value set here.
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
