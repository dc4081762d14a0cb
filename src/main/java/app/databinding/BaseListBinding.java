/*
 * Base list-screen binding that keeps a root layout, an empty-state image, a list, an included
 * title bar and a text view as final fields for subclasses to fill.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseListBinding extends ViewDataBinding {
    public BaseListBinding(Object _bindingComponent, View _root,
                           ConstraintLayout constraintLayout, ImageView icCloneEmpty,
                           RecyclerView rvSystem, TitleBarBinding title, TextView tvClone) {
        // Zero observable local fields, so no data changes are tracked here.
        super(_bindingComponent, _root, 0);
        // The constructor parameters are stored under different names: icCloneEmpty becomes
        // imageView, rvSystem recyclerView and tvClone titleView.
        this.rootLayout = constraintLayout;
        this.imageView = icCloneEmpty;
        this.recyclerView = rvSystem;
        this.includedTitle = title;
        this.titleView = tvClone;
    }

    public final ImageView imageView;
    public final ConstraintLayout rootLayout;
    public final TitleBarBinding includedTitle;
    public final RecyclerView recyclerView;
    public final TextView titleView;
}
