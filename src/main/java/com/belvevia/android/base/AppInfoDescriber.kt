/*
 * Turns an AppInfo into one line of text with its package name and user id.
 */
package com.belvevia.android.base

import com.belvevia.android.network.model.AppInfo

object AppInfoDescriber : (AppInfo) -> CharSequence {
    override fun invoke(info: AppInfo): CharSequence = "pkgName: ${info.pkg?.packageName} userId: ${info.userId}"
}
