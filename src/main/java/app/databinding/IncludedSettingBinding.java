package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the drawer's settings rows (layout_main_setting), included in the home screen.
 */
public abstract class IncludedSettingBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout layoutFeedback;
    public final ConstraintLayout layoutPrivacy;
    public final ConstraintLayout layoutServiceTerms;
    public final ConstraintLayout layoutTelegram;
    public final View viewFeedback;
    public final View viewPrivacyPolicy;
    public final View viewServiceTerms;
    public final View viewTelegram;

    public IncludedSettingBinding(Object _bindingComponent, View _root, ConstraintLayout root,
                                  ConstraintLayout layoutFeedback, ConstraintLayout layoutPrivacy,
                                  ConstraintLayout layoutServiceTerms, ConstraintLayout layoutTelegram,
                                  View viewFeedback, View viewPrivacyPolicy, View viewServiceTerms,
                                  View viewTelegram) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = root;
        this.layoutFeedback = layoutFeedback;
        this.layoutPrivacy = layoutPrivacy;
        this.layoutServiceTerms = layoutServiceTerms;
        this.layoutTelegram = layoutTelegram;
        this.viewFeedback = viewFeedback;
        this.viewPrivacyPolicy = viewPrivacyPolicy;
        this.viewServiceTerms = viewServiceTerms;
        this.viewTelegram = viewTelegram;
    }
}
