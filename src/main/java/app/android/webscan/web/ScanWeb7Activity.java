package app.android.webscan.web;

import android.os.Bundle;

import process.ActivityHelper;

/**
 * Opened by launchScanWeb for slot 6; ActivityHelper hook runs before base setup.
 */
public class ScanWeb7Activity extends BaseScanWebActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        ActivityHelper.beforeCreate(this);
        super.onCreate(bundle);
    }
}
