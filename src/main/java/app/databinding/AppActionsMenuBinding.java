/*
 * Binds the app actions menu layout. Fourteen ids are looked up into numbered slots, and ten of
 * those slots, the root included, go to the superclass in the order its constructor expects.
 * Rebinding does no view work: executeBindings clears the flag that invalidateAll set, and
 * hasPendingBindings reports whether it is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.belvevia.android.R;

public class AppActionsMenuBinding extends AppMenuBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * A nonzero value means a rebind is pending. It starts at -1 with all bits set, and the
     * constructor's invalidateAll then replaces it with 1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.vAdd, 1);
        sViewsWithIds.put(R.id.tvAdd, 2);
        sViewsWithIds.put(R.id.vAddLine, 3);
        sViewsWithIds.put(R.id.vCreateShortcut, 4);
        sViewsWithIds.put(R.id.tvFeedback, 5);
        sViewsWithIds.put(R.id.vCreateShortcutLine, 6);
        sViewsWithIds.put(R.id.vForceStop, 7);
        sViewsWithIds.put(R.id.tvForceStop, 8);
        sViewsWithIds.put(R.id.vForceStopLine, 9);
        sViewsWithIds.put(R.id.vRename, 10);
        sViewsWithIds.put(R.id.tvRename, 11);
        sViewsWithIds.put(R.id.vRenameLine, 12);
        sViewsWithIds.put(R.id.vUninstall, 13);
        sViewsWithIds.put(R.id.tvUninstall, 14);
    }


    public AppActionsMenuBinding(View root, DataBindingComponent bindingComponent) {
        // Size 15 covers root slot 0 plus slots 1 to 14. Adding an id with a higher slot needs a
        // larger size.
        this(bindingComponent,root,mapBindings(bindingComponent,root,15,null,sViewsWithIds));
    }

    private AppActionsMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at its slot, and the arguments follow the superclass
        // parameters rather than the slots. For example, slot 7 is vForceStop and is passed sixth.
        super(bindingComponent,root,(ConstraintLayout) bindings[0],(View) bindings[1],(View) bindings[3],(View) bindings[4],(View) bindings[6],(View) bindings[7],(View) bindings[9],(View) bindings[10],(View) bindings[12],(View) bindings[13]);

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
