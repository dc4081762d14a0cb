/*
 * Removes a partial download file, then reports the throwable downstream as DownloadState.Err.
 */
package com.belvevia.android.utils.down

import kotlinx.coroutines.flow.FlowCollector
import java.io.File

suspend fun FlowCollector<DownloadState>.handleDownloadError(file: File, e: Throwable) {
    file.delete()
    emit(DownloadState.Err(e))
}
