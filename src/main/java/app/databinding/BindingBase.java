package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvevia.android.R;

/**
 * Base of the rename dialog (dialog_rename).
 */
public abstract class BindingBase extends ViewDataBinding {
    public final EditText etRename;
    public final ImageView ivClose;
    public final TextView tvConfirm;
    public final View viewTextLine;

    public BindingBase(Object _bindingComponent, View _root, EditText etRename, ImageView ivClose,
                       TextView tvConfirm, View viewTextLine) {
        super(_bindingComponent, _root, 0);
        this.etRename = etRename;
        this.ivClose = ivClose;
        this.tvConfirm = tvConfirm;
        this.viewTextLine = viewTextLine;
    }

    public static BindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_rename, root, attachToRoot);
    }
}
