package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of one app tile on the home grid.
 */
public abstract class AppCardBaseBinding extends ViewDataBinding {
    public final ImageView ivHot;
    public final ImageView ivIcon;
    public final ConstraintLayout rootLayout;
    public final TextView tvAppName;
    public final TextView tvUserId;
    public final View vClick;

    public AppCardBaseBinding(Object _bindingComponent, View _root, ImageView ivHot, ImageView ivIcon,
                              ConstraintLayout root, TextView tvAppName, TextView tvUserId, View vClick) {
        super(_bindingComponent, _root, 0);
        this.ivHot = ivHot;
        this.ivIcon = ivIcon;
        this.rootLayout = root;
        this.tvAppName = tvAppName;
        this.tvUserId = tvUserId;
        this.vClick = vClick;
    }
}
