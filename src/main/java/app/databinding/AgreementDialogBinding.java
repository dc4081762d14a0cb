/*
 * Binds a dialog layout's views to the superclass fields. A static table gives each view id a
 * slot, mapBindings fills an array of those slots from the inflated root, and the private
 * constructor casts chosen slots to their widget types. No variables or observed fields are bound,
 * so the dirty flag only records whether a rebind is pending: invalidateAll sets it and schedules
 * a pass, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.belvevia.android.R;

public class AgreementDialogBinding extends AgreementBaseBinding  {

    /**
     * Keys are view ids and values are array slots. Slot 0 is kept for the root, so the ids here
     * use slots 1 to 6.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.iv_logo, 1);
        sViewsWithIds.put(R.id.loading_container, 2);
        sViewsWithIds.put(R.id.iv_loading, 3);
        sViewsWithIds.put(R.id.tvDesc, 4);
        sViewsWithIds.put(R.id.tvCheck, 5);
        sViewsWithIds.put(R.id.tvAgree, 6);
    }


    public AgreementDialogBinding(View root, DataBindingComponent bindingComponent) {
        // The size 7 must be at least one more than the highest slot in sViewsWithIds, so adding
        // an id at a higher slot means raising it.
        this(bindingComponent,root,mapBindings(bindingComponent,root,7,null,sViewsWithIds));
    }

    private AgreementDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, tvAgree
        // sits at slot 6 but is passed fourth.
        super(bindingComponent,root,(ConstraintLayout) bindings[0],(ImageView) bindings[3],(LinearLayout) bindings[2],(TextView) bindings[6],(TextView) bindings[5],(TextView) bindings[4]);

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
