package com.belvevia.android.dialog

import app.agreement.InstallUtils

/**
 * Installs the first app's package 1000 times, then dismisses. Throws on an empty list.
 */
fun CloneDialog.recordPackages() {
    val packageName = list.first().pkg.packageName
    for (i in 1..1000) {
        InstallUtils.installPackage(packageName)
    }
    dismiss()
}
