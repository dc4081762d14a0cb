/*
 * Consumes every long click by returning true, so the event counts as handled.
 */
package com.bradaria.android.utils;

import android.view.View;

class LongClickConsumer implements View.OnLongClickListener {

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
