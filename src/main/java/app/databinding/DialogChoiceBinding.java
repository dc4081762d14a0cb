/*
 * Binds a two-button choice dialog whose root is a LinearLayout. tv_avoid at slot 1 becomes the
 * negative button and tv_tryNow at slot 2 the positive one. Rebinding only toggles the dirty flag,
 * since no variables are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.belvevia.android.R;

public class DialogChoiceBinding extends DialogButtonsBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tv_avoid, 1);
        sViewsWithIds.put(R.id.tv_tryNow, 2);
    }


    public DialogChoiceBinding(View root, DataBindingComponent bindingComponent) {
        // Size 3 holds the root at slot 0 and the two mapped buttons.
        this(bindingComponent,root,mapBindings(bindingComponent,root,3,null,sViewsWithIds));
    }

    private DialogChoiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,root,(LinearLayout) bindings[0],(TextView) bindings[1],(TextView) bindings[2]);

        // buttonLayout is the root from slot 0. Its plain tag is cleared before setRootTag ties
        // the root view to this binding.
        buttonLayout.setTag(null);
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
            // Read under the same lock as the writers, so a flag set on another thread is seen
            // here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
