/*
 * Builds a title bar binding from an inflated view. It looks up four required children by id and
 * fails with the missing id's resource name if any is absent. The root must be a ConstraintLayout,
 * or the cast throws. The root and three of the children become final fields, and getRoot returns
 * that root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvevia.android.R;

public final class TitleBarBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    public final View statusPlaceView;
    public final TextView telegramText;
    public final TextView titleText;

    public TitleBarBinding(ConstraintLayout rootLayout, View statusPlaceView, TextView telegramText, TextView titleText) {
        this.rootLayout = rootLayout;
        this.statusPlaceView = statusPlaceView;
        this.telegramText = telegramText;
        this.titleText = titleText;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    public static TitleBarBinding bind(View rootView) {
        int id;
        // The labeled block lets any failed lookup jump to the shared error path, with id still
        // holding the id that failed.
        missingId: {
            // Checks run in a fixed order, so when several views are missing the earliest in this
            // list is reported. For example, if both ivBack and tvTitleName are absent, the
            // message names ivBack.
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.statusPlaceView;
            View statusPlaceView = ViewBindings.findChildViewById(rootView, id);
            if (statusPlaceView == null) {
                break missingId;
            }

            id = R.id.tvTelegram;
            TextView tvTelegram = ViewBindings.findChildViewById(rootView, id);
            if (tvTelegram == null) {
                break missingId;
            }

            id = R.id.tvTitleName;
            TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleName == null) {
                break missingId;
            }

            return new TitleBarBinding((ConstraintLayout) rootView, statusPlaceView, tvTelegram,
                    tvTitleName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the failure as a NullPointerException carrying the resource name, not the
        // numeric id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
