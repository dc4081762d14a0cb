/*
 * Outcomes of downloadFlow: percent progress, the finished file, or a failure.
 */
package com.belvevia.android.utils.down

import java.io.File

sealed class DownloadState {
    data class Progress(val progress: Int) : DownloadState()
    data class Done(val file: File) : DownloadState()
    data class Err(val t: Throwable) : DownloadState()
}
