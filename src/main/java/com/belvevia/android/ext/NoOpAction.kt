/*
 * A shared zero-argument callback that does nothing when invoked.
 */
package com.belvevia.android.ext

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
