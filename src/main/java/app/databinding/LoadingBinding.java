/*
 * Binds a loading layout and passes the ring progress bar found at the ivLoading id to the
 * superclass. The dirty flag is the only state: invalidateAll sets it, executeBindings clears it
 * and hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.belvevia.android.R;
import com.belvevia.android.view.RingProgressBar;

public class LoadingBinding extends RingProgressBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.clContent, 1);
        sViewsWithIds.put(R.id.ivLoading, 2);
        sViewsWithIds.put(R.id.tvProgress, 3);
    }


    public LoadingBinding(View root, DataBindingComponent bindingComponent) {
        // Size 4, because slots run from 0 (the root) to 3 (tvProgress).
        this(bindingComponent,root,mapBindings(bindingComponent,root,4,null,sViewsWithIds));
    }

    private LoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view at ivLoading must be a RingProgressBar, or the cast throws.
        super(bindingComponent,root,(RingProgressBar) bindings[2]);

        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Called last, so the binding starts with a pending rebind once all fields are set.
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and keeps nothing.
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
