/*
 * Implements ActionMode.Callback with empty methods. Returning false from onCreateActionMode tells
 * the platform to abort creating the action mode, and the other callbacks handle nothing.
 */
package com.bradaria.android.utils;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

class EmptyActionModeCallback implements ActionMode.Callback {

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {

    }
}
