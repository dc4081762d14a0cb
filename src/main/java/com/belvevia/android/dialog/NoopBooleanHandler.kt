package com.belvevia.android.dialog

/**
 * Boolean callback that ignores its argument, used as a do-nothing handler.
 */
private object NoopBooleanHandler : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
    }
}
