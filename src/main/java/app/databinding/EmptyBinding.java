package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBinding extends ViewDataBinding {
    public static final int FLAG_UNUSED;

    static {
        FLAG_UNUSED = 0;
    }

    public EmptyBinding(Object bindingComponent, View root) {
        // Passes no observed local fields; subclasses only add mapped views.
        super(bindingComponent, root, 0);
    }
}
