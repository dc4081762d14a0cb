/*
 * Extension on HomeActivity that saves the order of cloned entries in the adapter to a named
 * preferences file, then logs the stored value read back from that file.
 */
package com.belvevia.android.activity

import com.bradaria.android.utils.log.AppLogger
import app.prefs.Prefs

/**
 * 保存列表
 */
internal fun HomeActivity.saveInstallOrderCoroutine() {
    // Skips saving while a loading dialog exists or the list is empty, so an empty list never
    // overwrites a saved order.
    if (loadingDialog == null && adapter.data.isNotEmpty()) {
        // Two clones com.a for user 0 and com.b for user 10 give "com.a_0##com.b_10"; a null pkg
        // gives "null_0".
        val orderList = adapter.data.filter {
            it.isClone
        }.joinToString(separator = "##") {
            "${it.pkg?.packageName}_${it.userId}"
        }
        Prefs.putStringInFile("install_package_list", orderList, "file_name_install_package_order")
        AppLogger.info(
            "TAG_List",
            "save orderList3 ${Prefs.getString2("install_package_list", "file_name_install_package_order")}"
        )
    }
}
