/*
 * ViewBinding whose getRoot returns null.
 */
package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class PlaceholderBinding implements ViewBinding {

    @Override
    public final View getRoot() {
        return null;
    }
}
