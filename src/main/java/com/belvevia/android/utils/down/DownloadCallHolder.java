/*
 * Holds one OkHttp Call in a public static field that any code can read or replace; it stays null
 * until something assigns it.
 */
package com.belvevia.android.utils.down;

import kotlin.j0_2;

import okhttp3.Call;

@j0_2
public final class DownloadCallHolder {

    public static Call downloadCall;
}
