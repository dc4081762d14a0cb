/*
 * Declares a final class with the j0_2 annotation and no members.
 */
package com.belvevia.android.utils.down;

import kotlin.j0_2;

@j0_2
public final class DownloadHelper {
}
