package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

/**
 * A dialog shown at the given gravity with the given style; subclasses set their content in their
 * constructor and wire their views in initViews, which runs when the dialog is first created.
 */
public abstract class BaseDialog extends Dialog {
    public final int gravity;

    public BaseDialog(Context context, int gravity, int style) {
        super(context, style);
        this.gravity = gravity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
        }
        initViews();
    }

    public abstract void initViews();
}
