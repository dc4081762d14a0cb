/*
 * Plain holder pairing a user id and package name with an app name and a position.
 */
package com.belvevia.android.network.model

class InstallInfo(
    var userId: Int = 0,
    var pkgName: String = "",
    var appName: String = "",
    var position: Int = 0
)
