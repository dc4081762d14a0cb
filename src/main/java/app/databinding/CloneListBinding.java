/*
 * Binds the clone list layout by mapping view IDs into a five-slot array, building the included
 * title bar by hand and handing the views to BaseListBinding. Its dirty flag is the only binding
 * state: invalidateAll sets it and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reports it. No variables or observable fields are bound, so a rebind only
 * clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.belvevia.android.R;

public class CloneListBinding extends BaseListBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each ID maps to its slot in the bindings array; slot 0 is the root layout itself.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.rvSystem, 2);
        sViewsWithIds.put(R.id.icCloneEmpty, 3);
        sViewsWithIds.put(R.id.tvClone, 4);
    }

    public long mDirtyFlags = -1L;

    public CloneListBinding(View root, DataBindingComponent bindingComponent) {
        // The array has 5 entries, slot 0 plus the four mapped IDs, with no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private CloneListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ConstraintLayout) bindings[0],
                (ImageView) bindings[3],
                (RecyclerView) bindings[2],
                bindIncludedTitle(bindings[1]),
                (TextView) bindings[4]);
        // Clears the tag the root carried while views were being mapped.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1, so hasPendingBindings returns true until the first
        // executeBindings.
        invalidateAll();
    }

    private static TitleBarBinding bindIncludedTitle(final Object bindingObj) {
        // A layout without the title view gives a null includedTitle instead of an exception.
        if (bindingObj == null) {
            return null;
        }
        final View root = (View) bindingObj;
        // The title root must be a ConstraintLayout, or the cast throws ClassCastException.
        final ConstraintLayout titleRoot = (ConstraintLayout) root;
        // id is moved forward before each lookup, so the exception names the first missing child;
        // if ivBack exists but statusPlaceView does not, the message names statusPlaceView.
        int id = R.id.ivBack;
        // ivBack must be present, but it is not kept in the binding.
        final ImageView ivBack = (ImageView) ViewBindings.findChildViewById(root, id);
        if (ivBack != null) {
            id = R.id.statusPlaceView;
            final View statusPlaceView = ViewBindings.findChildViewById(root, id);
            if (statusPlaceView != null) {
                id = R.id.tvTelegram;
                final TextView tvTelegram = (TextView) ViewBindings.findChildViewById(root, id);
                if (tvTelegram != null) {
                    id = R.id.tvTitleName;
                    final TextView tvTitleName = (TextView) ViewBindings.findChildViewById(root, id);
                    if (tvTitleName != null) {
                        return new TitleBarBinding(titleRoot, statusPlaceView, tvTelegram, tvTitleName);
                    }
                }
            }
        }
        // Reached only when one of the four required children is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The lock keeps the flag consistent with hasPendingBindings and invalidateAll on
            // other threads.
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
