/*
 * Binds a web page layout. The ivError image, progress bar, vDivisionLine view and WebView are
 * cast from their slots, and the included title bar at slot 1 is wrapped in its own
 * TitleBarBinding. No variables are bound, so the dirty flag is the only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.belvevia.android.R;

public class WebPageBinding extends WebActivityBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.vDivisionLine, 3);
        sViewsWithIds.put(R.id.web_view, 4);
        sViewsWithIds.put(R.id.ivError, 5);
    }


    public WebPageBinding(View root, DataBindingComponent bindingComponent) {
        // Size 6 covers the root and the five ids in slots 1 to 5.
        this(bindingComponent,root,mapBindings(bindingComponent,root,6,null,sViewsWithIds));
    }

    private WebPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If slot 1 is null, the title bar argument is null. Otherwise TitleBarBinding.bind checks
        // its children and throws NullPointerException naming the first one it cannot find.
        super(bindingComponent,root,(ImageView) bindings[5],(ProgressBar) bindings[2],bindings[1] != null ? TitleBarBinding.bind((View) bindings[1]) : null,(View) bindings[3],(WebView) bindings[4]);

        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Starts the binding dirty, so the first scheduled pass clears it.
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
