package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the app actions menu: a clickable row per action and the lines between them.
 */
public abstract class AppMenuBaseBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final View vAdd;
    public final View vAddLine;
    public final View vCreateShortcut;
    public final View vCreateShortcutLine;
    public final View vForceStop;
    public final View vForceStopLine;
    public final View vRename;
    public final View vRenameLine;
    public final View vUninstall;

    public AppMenuBaseBinding(Object _bindingComponent, View _root, ConstraintLayout root, View vAdd,
                              View vAddLine, View vCreateShortcut, View vCreateShortcutLine,
                              View vForceStop, View vForceStopLine, View vRename, View vRenameLine,
                              View vUninstall) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = root;
        this.vAdd = vAdd;
        this.vAddLine = vAddLine;
        this.vCreateShortcut = vCreateShortcut;
        this.vCreateShortcutLine = vCreateShortcutLine;
        this.vForceStop = vForceStop;
        this.vForceStopLine = vForceStopLine;
        this.vRename = vRename;
        this.vRenameLine = vRenameLine;
        this.vUninstall = vUninstall;
    }
}
