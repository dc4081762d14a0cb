/*
 * Binds an app card layout. View ids map to slots 1 to 5, mapBindings collects the views, and the
 * private constructor casts them and passes them on in the superclass's parameter order. No
 * variables are stored, so executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.belvevia.android.R;

public class AppCardBinding extends AppCardBaseBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.vClick, 1);
        sViewsWithIds.put(R.id.ivIcon, 2);
        sViewsWithIds.put(R.id.ivHot, 3);
        sViewsWithIds.put(R.id.tvUserId, 4);
        sViewsWithIds.put(R.id.tvAppName, 5);
    }


    public AppCardBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent,root,mapBindings(bindingComponent,root,6,null,sViewsWithIds));
    }

    private AppCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order differs from slot order: ivHot is slot 3 but is passed first, and the root at
        // slot 0 is passed third.
        super(bindingComponent,root,(ImageView) bindings[3],(ImageView) bindings[2],(ConstraintLayout) bindings[0],(TextView) bindings[5],(TextView) bindings[4],(View) bindings[1]);

        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so hasPendingBindings returns true until
        // executeBindings runs.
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
