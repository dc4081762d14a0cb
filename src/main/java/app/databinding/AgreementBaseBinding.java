package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the agreement screen: the consent texts and button, and the loading spinner shown after
 * consent.
 */
public abstract class AgreementBaseBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView ivLoading;
    public final LinearLayout loadingLayout;
    public final TextView tvAgree;
    public final TextView tvPolicy;
    public final TextView agreementLayout;

    public AgreementBaseBinding(Object _bindingComponent, View _root, ConstraintLayout root,
                                ImageView ivLoading, LinearLayout loadingContainer, TextView tvAgree,
                                TextView tvCheck, TextView tvDesc) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = root;
        this.ivLoading = ivLoading;
        this.loadingLayout = loadingContainer;
        this.tvAgree = tvAgree;
        this.tvPolicy = tvCheck;
        this.agreementLayout = tvDesc;
    }
}
