package com.belvevia.android.activity

/** Closes the shortcut screen when the host app it opens is removed. */
internal class ShortcutActivityListener(private val activity: ShortcutHandleActivity) : (Boolean, String) -> Unit {
    override fun invoke(added: Boolean, packageName: String) {
        if (!added && packageName == activity.pkgName) {
            activity.finish()
        }
    }
}
