package com.belvevia.android.activity

import android.view.View
import app.agreement.TelegramHelper

/** The title bar's Telegram button: opens the channel. */
object TelegramClickAction : (View) -> Unit {
    override fun invoke(view: View) = TelegramHelper.openTelegramChannel()
}
