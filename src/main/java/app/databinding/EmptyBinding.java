/*
 * Binding base that takes no view fields and inflates the dialog_should_installed layout through
 * DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvevia.android.R;

public abstract class EmptyBinding extends ViewDataBinding {
    public static final int FLAG_UNUSED;

    static {
        FLAG_UNUSED = 0;
    }

    public EmptyBinding(Object bindingComponent, View root) {
        // Zero observable local fields.
        super(bindingComponent, root, 0);
    }

    public static EmptyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Returns whatever binding DataBindingUtil creates for that layout; attachToRoot decides
        // whether the view is added to root.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_should_installed, root, attachToRoot);
    }
}
