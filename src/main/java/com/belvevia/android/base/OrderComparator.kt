package com.belvevia.android.base

import com.belvevia.android.network.model.AppInfo

class OrderComparator(private val orderList: List<String>) : Comparator<AppInfo> {

    /**
     * Items keyed "packageName_userId" sort by their orderList index; unlisted items go last and
     * compare equal among themselves.
     */
    override fun compare(item1: AppInfo?, item2: AppInfo?): Int {
        val index1 = orderList.indexOfFirst { it == "${item1?.pkg?.packageName}_${item1?.userId}" }
        val index2 = orderList.indexOfFirst { it == "${item2?.pkg?.packageName}_${item2?.userId}" }

        return if (index1 != index2) {
            if (index1 == -1) {
                1 // item1 should go after item2
            } else if (index2 == -1) {
                -1 // item1 should come before item2
            } else {
                index1 - index2 // Compare indices
            }
        } else {
            0 // Both items are not in the orderList or have the same index
        }
    }
}
