/*
 * A callback for an ImageView that does nothing, for callers that require one.
 */
package com.belvevia.android.adapter

import android.widget.ImageView

object ImageNoOpAction : (ImageView) -> Unit {
    override fun invoke(target: ImageView) {}
}
