package app.android.webscan.web;

import android.view.View;

import app.ui.ModeSwitchDialog;

/**
 * Clicks of the web screen: 0 confirms the exit dialog, 1 leaves the page (title back), 2 reloads
 * it, 3 opens the mode switch.
 */
public class ScanWebClickListener implements View.OnClickListener {
    public final BaseScanWebActivity activity;
    public final int action;

    public ScanWebClickListener(BaseScanWebActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                BaseScanWebActivity.confirmExit(activity);
                return;
            case 1:
                BaseScanWebActivity.exitWeb(activity);
                return;
            case 2:
                activity.webView.reload();
                return;
            default:
                new ModeSwitchDialog(activity, new androidx.constraintlayout.core.state.a_2(activity, 0)).show();
        }
    }
}
