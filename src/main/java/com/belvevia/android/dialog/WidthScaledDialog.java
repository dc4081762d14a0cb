/*
 * Base dialog using ConfirmDialogStyle that widens its window to 80% of the display width each
 * time it is shown.
 */
package com.belvevia.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.belvevia.android.R;

public class WidthScaledDialog extends Dialog {
    public WidthScaledDialog(Context context) {
        super(context, R.style.ConfirmDialogStyle);
    }

    @Override
    public final void show() {
        // Sizing follows super.show(), so it is reapplied every time the dialog appears.
        super.show();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display defaultDisplay = windowManager.getDefaultDisplay();
            Window window = getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // The cast truncates: a 1080 px display gives 864 px and a 1079 px one gives 863;
                // the height is left as the style sets it.
                layoutParams.width = (int) (defaultDisplay.getWidth() * 0.8f);
                window.setAttributes(layoutParams);
            }
        }
    }
}
