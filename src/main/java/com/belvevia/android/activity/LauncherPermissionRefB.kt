/*
 * Invokes LauncherActivity.requestStoragePermission on the held receiver, which must be a
 * LauncherActivity or the cast throws.
 */
package com.belvevia.android.activity

class LauncherPermissionRefB(
    private val receiver: Any
) : () -> Unit {
    override fun invoke() {
        LauncherActivity.requestStoragePermission(receiver as LauncherActivity)
    }
}
