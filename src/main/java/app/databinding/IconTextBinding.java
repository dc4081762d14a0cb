/*
 * Holds an icon and a text view as final fields, which subclasses fill through this constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {

    public final ImageView icon;
    public final TextView text;

    public IconTextBinding(Object _bindingComponent, View _root, ImageView icon, TextView text) {
        // Passes zero local fields, so no observable is registered.
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.text = text;
    }
}
