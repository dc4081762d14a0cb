package config

import app.agreement.InstallHelper

/** Packages installed into a user beside a recommended app, and never listed as clones. */
object ExcludedPackageList {
    @JvmStatic
    val packages: List<String> get() = InstallHelper.systemWhiteList
}
