/*
 * Installs a throttled click listener on a view, replacing any earlier one; each call gets fresh
 * time and hash holders, so calling it again restarts the throttle.
 */
package com.belvevia.android.ext

import android.view.View
import kotlin.jvm.internal.Ref

fun View.clickDelay(
    delayInMs: Long = 500,
    clickAction: (View) -> Unit
) {
    val hash = Ref.IntRef().apply { element = 0 }
    val lastClickTime = Ref.LongRef().apply { element = 0L }

    val listener = ClickDelayListener(
        view = this,
        hashHolder = hash,
        lastClickTime = lastClickTime,
        clickAction = clickAction,
        delayMillis = delayInMs
    )

    setOnClickListener(listener)
}
