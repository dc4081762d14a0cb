/*
 * Binds a tools menu layout. Twelve ids take slots 1 to 12, mapBindings fills the 13-slot array,
 * and the private constructor passes the root and eight plain views to the superclass in its
 * parameter order. No variables are bound: invalidateAll marks the binding dirty and schedules a
 * pass whose executeBindings just clears the mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.belvevia.android.R;

public class ToolsMenuBinding extends ToolsMenuBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Zero means no pending rebind. It starts at -1 and is set to 1 by the constructor's
     * invalidateAll.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.vBg, 1);
        sViewsWithIds.put(R.id.tvCreateShortcut, 2);
        sViewsWithIds.put(R.id.vFeedback, 3);
        sViewsWithIds.put(R.id.vCreateShortcutLine, 4);
        sViewsWithIds.put(R.id.tvCheckUpdate, 5);
        sViewsWithIds.put(R.id.vTelegram, 6);
        sViewsWithIds.put(R.id.vCheckUpdateLine, 7);
        sViewsWithIds.put(R.id.tvForceStop, 8);
        sViewsWithIds.put(R.id.vPrivacyPolicy, 9);
        sViewsWithIds.put(R.id.vForceStopLine, 10);
        sViewsWithIds.put(R.id.tvTermsService, 11);
        sViewsWithIds.put(R.id.vTerms, 12);
    }


    public ToolsMenuBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent,root,mapBindings(bindingComponent,root,13,null,sViewsWithIds));
    }

    private ToolsMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and argument order differ: vCheckUpdateLine at slot 7 is passed third and
        // vTerms at slot 12 is passed last. Any edit to the id table must keep these indexes in
        // step.
        super(bindingComponent,root,(ConstraintLayout) bindings[0],(View) bindings[1],(View) bindings[7],(View) bindings[4],(View) bindings[3],(View) bindings[10],(View) bindings[9],(View) bindings[6],(View) bindings[12]);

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
        // The lock pairs with invalidateAll and hasPendingBindings, so all three see one flag
        // value.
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
