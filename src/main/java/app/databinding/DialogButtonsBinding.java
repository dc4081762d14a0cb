/*
 * Holds a button row and its two text buttons as final fields, which subclasses fill through the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogButtonsBinding extends ViewDataBinding {

    public final LinearLayout buttonLayout;
    public final TextView negativeButton;
    public final TextView positiveButton;

    public DialogButtonsBinding(Object _bindingComponent, View _root, LinearLayout buttonLayout, TextView negativeButton, TextView positiveButton) {
        // Zero local fields, so this binding tracks no observable field.
        super(_bindingComponent, _root, 0);
        this.buttonLayout = buttonLayout;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
    }
}
