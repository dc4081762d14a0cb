package com.applovin.impl.mediation.debugger;

import android.content.DialogInterface;

import app.hook.AccountChooser;

/**
 * The app's "Cancel" listener of the account chooser dialog (app/hook/AccountChooser.java).
 */
public final class c_2 implements DialogInterface.OnClickListener {
    public final AccountChooser chooser;
    public final int type;

    public c_2(AccountChooser chooser, int type) {
        this.chooser = chooser;
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AccountChooser.handleNegativeClick(chooser, dialog, which);
    }
}
