package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the common two-button dialog (dialog_horizontal_common); ConfirmDialog looks them up.
 */
public final class ConfirmDialogBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    public final TextView tvCancel;
    public final TextView tvContent;
    public final TextView tvSure;
    public final TextView tvTitle;

    public ConfirmDialogBinding(ConstraintLayout rootLayout, TextView tvCancel, TextView tvContent,
                                TextView tvSure, TextView tvTitle) {
        this.rootLayout = rootLayout;
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
        this.tvSure = tvSure;
        this.tvTitle = tvTitle;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
