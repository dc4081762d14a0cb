/*
 * Immutable pair of an icon bitmap and its integer size.
 */
package app.hook;

import android.graphics.Bitmap;

public final class IconEntry {
    public final int size;
    public final Bitmap icon;

    public IconEntry(int size, Bitmap icon) {
        this.size = size;
        this.icon = icon;
    }
}
