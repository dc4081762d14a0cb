package com.belvevia.android.activity

import app.agreement.TelegramHelper

/**
 * This is the lazy initializer for WebActivity's viewModel. Each lazy that uses it builds its own
 * TelegramHelper.
 */
val ViewModelInitializer = { TelegramHelper() }
