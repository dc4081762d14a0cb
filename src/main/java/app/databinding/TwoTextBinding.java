/*
 * Holds a subtitle and a title text view, and offers an inflate helper that builds the binding for
 * a dialog layout through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvevia.android.R;

public abstract class TwoTextBinding extends ViewDataBinding {

    public static final int DEFAULT_STATE = 0x0;

    public final TextView subtitleView;
    public final TextView titleView;

    public TwoTextBinding(Object _bindingComponent, View _root, TextView subtitleView, TextView titleView) {
        super(_bindingComponent, _root, 0);
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    public static TwoTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The result is cast to this type, so the layout's generated binding must extend it.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_delete_app, root, attachToRoot);
    }
}
