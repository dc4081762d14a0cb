/*
 * Binds a settings menu whose twenty ids fall into four groups of five (layout_, iv_, tv_,
 * iv_..._back and view_ for feedback, telegram, privacy and service terms), mapped to slots 1 to
 * 20. Nine slots reach the superclass: the root, the four layout_ containers and the four view_
 * views. No variables are bound, so rebinding only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.belvevia.android.R;

public class SettingsMenuBinding extends IncludedSettingBinding {

    /**
     * Keys are view ids and values are slots, with slot 0 left for the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.layout_feedback, 1);
        sViewsWithIds.put(R.id.iv_feedback, 2);
        sViewsWithIds.put(R.id.tv_feedback, 3);
        sViewsWithIds.put(R.id.iv_feedback_back, 4);
        sViewsWithIds.put(R.id.view_feedback, 5);
        sViewsWithIds.put(R.id.layout_telegram, 6);
        sViewsWithIds.put(R.id.iv_telegram, 7);
        sViewsWithIds.put(R.id.tv_telegram, 8);
        sViewsWithIds.put(R.id.iv_telegram_back, 9);
        sViewsWithIds.put(R.id.view_telegram, 10);
        sViewsWithIds.put(R.id.layout_privacy, 11);
        sViewsWithIds.put(R.id.iv_privacy_policy, 12);
        sViewsWithIds.put(R.id.tv_privacy_policy, 13);
        sViewsWithIds.put(R.id.iv_privacy_policy_back, 14);
        sViewsWithIds.put(R.id.view_privacy_policy, 15);
        sViewsWithIds.put(R.id.layout_service_terms, 16);
        sViewsWithIds.put(R.id.iv_service_terms, 17);
        sViewsWithIds.put(R.id.tv_service_terms, 18);
        sViewsWithIds.put(R.id.iv_service_terms_back, 19);
        sViewsWithIds.put(R.id.view_service_terms, 20);
    }


    public SettingsMenuBinding(View root, DataBindingComponent bindingComponent) {
        // Size 21 is twenty ids plus the root, and it must grow with the highest slot.
        this(bindingComponent,root,mapBindings(bindingComponent,root,21,null,sViewsWithIds));
    }

    private SettingsMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The layouts go in as feedback (slot 1), privacy (11), service terms (16), then telegram
        // (6), and the views as slots 5, 15, 20 and 10. The order tracks the superclass parameters
        // rather than the slots.
        super(bindingComponent,root,(ConstraintLayout) bindings[0],(ConstraintLayout) bindings[1],(ConstraintLayout) bindings[11],(ConstraintLayout) bindings[16],(ConstraintLayout) bindings[6],(View) bindings[5],(View) bindings[15],(View) bindings[20],(View) bindings[10]);

        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves the flag at 1, so the binding reports pending work until its first scheduled
        // pass.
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
