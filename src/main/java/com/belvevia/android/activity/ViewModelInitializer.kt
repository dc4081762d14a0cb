/*
 * Initializer lambda for WebActivity.viewModelLazy; it returns the helper object imported from
 * app.agreement.
 */
package com.belvevia.android.activity

import app.agreement.TelegramHelper

internal val ViewModelInitializer = { TelegramHelper }
