/*
 * Implements the view binding interface with a root that is always null.
 */
package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class EmptyBinding2 implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}
