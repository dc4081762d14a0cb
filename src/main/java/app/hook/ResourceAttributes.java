package app.hook;

import android.content.res.Resources;
import android.content.res.TypedArray;

/**
 * Pairs Resources with the TypedArray read from them.
 */
public final class ResourceAttributes {

    public final Resources resources;
    public final TypedArray attributes;

    public ResourceAttributes(Resources resources, TypedArray attributes) {
        this.resources = resources;
        this.attributes = attributes;
    }
}
