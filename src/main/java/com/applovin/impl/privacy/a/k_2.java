package com.applovin.impl.privacy.a;

import android.content.DialogInterface;

import java.util.List;

import app.hook.AccountChooser;

/**
 * The app's "Ok" listener of the account chooser dialog (app/hook/AccountChooser.java).
 */
public final class k_2 implements DialogInterface.OnClickListener {
    public final AccountChooser chooser;
    public final List accounts;
    public final int type;

    public k_2(AccountChooser chooser, List accounts, int type) {
        this.chooser = chooser;
        this.accounts = accounts;
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AccountChooser.handlePositiveClick(chooser, accounts, dialog, which);
    }
}
