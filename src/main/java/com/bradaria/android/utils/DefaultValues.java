/*
 * Holds the integer constant zero, and its static block constructs a Rect without keeping it.
 */
package com.bradaria.android.utils;

import android.graphics.Rect;

public class DefaultValues {

    public static final int DEFAULT_INT = 0;

    static {
        new Rect();
    }
}
