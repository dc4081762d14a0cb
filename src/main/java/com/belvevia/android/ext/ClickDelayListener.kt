/*
 * Drops repeat clicks on one view that arrive within delayMillis of the last accepted click; the
 * Ref holders keep the stored hash and last accepted time between clicks.
 */
package com.belvevia.android.ext

import android.view.View
import kotlin.jvm.internal.Ref
import kotlin.math.abs

internal class ClickDelayListener(
    private val view: View,
    private val hashHolder: Ref.IntRef,
    private val lastClickTime: Ref.LongRef,
    private val clickAction: (View) -> Unit,
    private val delayMillis: Long
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentHash = view.hashCode()
        // A first click always runs, because either the hash differs from its start value or the
        // stored time is still 0.
        if (currentHash != hashHolder.element) {
            hashHolder.element = currentHash
            lastClickTime.element = System.currentTimeMillis()
            clickAction.invoke(view)
        } else {
            val currentTime = System.currentTimeMillis()
            // With 500 ms and a click accepted at 1000, a click at 1300 is dropped, while one at
            // 1600 runs and becomes the new reference.
            if (abs(currentTime - lastClickTime.element) > delayMillis) {
                lastClickTime.element = currentTime
                clickAction.invoke(view)
            }
        }
    }
}
