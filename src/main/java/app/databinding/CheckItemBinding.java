/*
 * Binding for a list row that holds a checkbox, an icon, a title and a subtitle as final view
 * references, with no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

public abstract class CheckItemBinding extends ViewDataBinding {
    public final AppCompatCheckBox checkBox;
    public final ImageView icon;
    public final TextView titleView;
    public final TextView subtitleView;

    public CheckItemBinding(Object _bindingComponent, View _root,
                            AppCompatCheckBox checkBox, ImageView imageView,
                            TextView tvTitle, TextView tvSubtitle) {
        super(_bindingComponent, _root, 0);
        this.checkBox = checkBox;
        // The imageView parameter is stored as icon, and tvTitle and tvSubtitle as titleView and
        // subtitleView.
        this.icon = imageView;
        this.titleView = tvTitle;
        this.subtitleView = tvSubtitle;
    }
}
