package com.belvevia.android.dialog

import app.agreement.InstallHelper

/**
 * Installs the first listed package 1000 times, then dismisses; throws if the list is empty.
 */
fun CloneDialog.recordPackages() {
    val packageName = list.first().pkg.packageName
    for (i in 1..1000) {
        InstallHelper.InstallUtils.installPackage(packageName)
    }
    dismiss()
}
