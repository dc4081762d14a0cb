/*
 * Holds an optional listener with five action callbacks; the popup action handlers invoke it after
 * dismissing the popup.
 */
package com.belvevia.android.dialog

import android.widget.PopupWindow

class AppPopupWindow : PopupWindow() {
    interface PopupListener {
        fun onFirstAction()
        fun onSecondAction()
        fun onThirdAction()
        fun onFourthAction()
        fun onFifthAction()
    }

    var listener: PopupListener? = null
        /**
         * Only setOnPopClickListener can change the listener, and passing null clears it.
         */
        private set

    fun setOnPopClickListener(listener: PopupListener?) {
        this.listener = listener
    }
}
