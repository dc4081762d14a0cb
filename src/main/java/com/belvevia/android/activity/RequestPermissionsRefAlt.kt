/*
 * Exposes the storage permission request for a given home activity as a callback.
 */
package com.belvevia.android.activity

internal class RequestPermissionsRefAlt(
    private val receiver: HomeActivity
) : Function0<Unit> {
    override fun invoke() = HomeActivity.requestStoragePermission(receiver)
}
