/*
 * Stateless singleton no-argument function that does nothing when invoked.
 */
package com.belvevia.android.dialog

internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
