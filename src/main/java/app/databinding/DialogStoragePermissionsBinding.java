package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevia.android.R;

/**
 * Views of the storage permission dialog (dialog_storage_permissions).
 */
public final class DialogStoragePermissionsBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    public final TextView tvCancel;
    public final TextView tvContent;
    public final TextView tvEnable;

    public DialogStoragePermissionsBinding(ConstraintLayout rootLayout, TextView tvCancel,
                                           TextView tvContent, TextView tvEnable) {
        this.rootLayout = rootLayout;
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
        this.tvEnable = tvEnable;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Throws NullPointerException naming the first required view that is missing.
     */
    public static DialogStoragePermissionsBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.dialog_storage_permissions, null, false);
        int id;
        missingId: {
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_enable;
            TextView tvEnable = ViewBindings.findChildViewById(rootView, id);
            if (tvEnable == null) {
                break missingId;
            }

            return new DialogStoragePermissionsBinding((ConstraintLayout) rootView, tvCancel, tvContent,
                    tvEnable);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
