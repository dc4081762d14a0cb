/*
 * Holds a RingProgressBar field and offers an inflate helper that creates the binding for a layout
 * through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvevia.android.R;

import com.belvevia.android.view.RingProgressBar;

public abstract class RingProgressBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0x0;

    public final RingProgressBar progressBar;

    public RingProgressBinding(Object _bindingComponent, View _root, RingProgressBar progressBar) {
        super(_bindingComponent, _root, 0);
        this.progressBar = progressBar;
    }

    public static RingProgressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The generic result is cast to this type, so the binding generated for this layout must
        // extend it. root and attachToRoot pass straight through.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_clone, root, attachToRoot);
    }
}
