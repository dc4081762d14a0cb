/*
 * Binds a layout with one text view on a ConstraintLayout root, on top of EmptyBinding, which
 * keeps no view fields. The text view is only type-checked; the dirty flag is the only state, set
 * by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvevia.android.R;

public class SingleTextBinding extends EmptyBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1, after slot 0, the root.
        sViewsWithIds.put(R.id.textView17, 1);
    }

    public long mDirtyFlags = -1L;

    public SingleTextBinding(View root, DataBindingComponent bindingComponent) {
        // Two slots with no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private SingleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // type check only
        TextView textView = (TextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root so later lookups on this view find this binding.
        setRootTag(root);
        // Sets the flag to 0x1, so hasPendingBindings returns true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted and stores nothing.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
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

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
