package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the settings drawer menu (layout_setting_drawer): a background, a row per item and the
 * lines between them.
 */
public abstract class ToolsMenuBaseBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final View vBg;
    public final View vCheckUpdateLine;
    public final View vCreateShortcutLine;
    public final View vFeedback;
    public final View vForceStopLine;
    public final View vPrivacyPolicy;
    public final View vTelegram;
    public final View vTerms;

    public ToolsMenuBaseBinding(Object _bindingComponent, View _root, ConstraintLayout root, View vBg,
                                View vCheckUpdateLine, View vCreateShortcutLine, View vFeedback,
                                View vForceStopLine, View vPrivacyPolicy, View vTelegram, View vTerms) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = root;
        this.vBg = vBg;
        this.vCheckUpdateLine = vCheckUpdateLine;
        this.vCreateShortcutLine = vCreateShortcutLine;
        this.vFeedback = vFeedback;
        this.vForceStopLine = vForceStopLine;
        this.vPrivacyPolicy = vPrivacyPolicy;
        this.vTelegram = vTelegram;
        this.vTerms = vTerms;
    }
}
