package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the loading dialog (dialog_loading); LoadingDialog looks them up.
 */
public final class LoadingDialogBinding implements ViewBinding {

    public final LinearLayout rootLayout;
    public final ImageView ivLoading;

    public LoadingDialogBinding(LinearLayout rootLayout, ImageView ivLoading) {
        this.rootLayout = rootLayout;
        this.ivLoading = ivLoading;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
