package com.gdy.sdk.hub;

import android.app.Activity;
import android.os.Bundle;

import app.hook.ChooserDialog;

/**
 * The host's share-chooser activity: a clone's chooser intent is sent here
 * (AccountChooserHook), and ChooserDialog shows the targets and finishes it.
 */
public final class GDYAB extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ChooserDialog(this, getIntent()).showChooser();
    }
}
