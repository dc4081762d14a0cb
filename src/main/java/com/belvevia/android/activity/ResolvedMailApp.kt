package com.belvevia.android.activity

import android.graphics.drawable.Drawable

/** A mail app that can send the feedback; known marks one of the listed mail clients. */
class ResolvedMailApp(
    val label: String,
    val icon: Drawable,
    val packageName: String,
    val activityName: String,
    val known: Boolean
)
