/*
 * Binds the rename dialog by mapping five view IDs into a six-slot array and handing the edit
 * field, close icon, confirm text and divider line to BindingBase. Its dirty flag is its only
 * state: invalidateAll sets it and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reports it while it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvevia.android.R;

public class RenameDialogBinding extends BindingBase {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root ConstraintLayout; the inner constraintLayout takes slot 1.
        sViewsWithIds.put(R.id.constraintLayout, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.etRename, 3);
        sViewsWithIds.put(R.id.view_text_line, 4);
        sViewsWithIds.put(R.id.tvConfirm, 5);
    }

    public long mDirtyFlags = -1L;

    public RenameDialogBinding(View root, DataBindingComponent bindingComponent) {
        // Six slots with no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private RenameDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order passed on: etRename from slot 3, iv_close from slot 2, tvConfirm from slot 5,
        // view_text_line from slot 4.
        super(bindingComponent, root, (EditText) bindings[3], (ImageView) bindings[2],
                (TextView) bindings[5], (View) bindings[4]);
        // type check only
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1, so hasPendingBindings returns true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change triggers a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted and stores nothing.
        return true;
    }
}
