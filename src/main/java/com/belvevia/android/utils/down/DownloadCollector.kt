/*
 * Turns each download state into UI effects: progress values go into the view model's LiveData,
 * completion hands the temp file to the finish callback, and an error hands it null.
 */
package com.belvevia.android.utils.down

import com.bradaria.android.utils.log.AppLogger
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

internal class DownloadCollector(private val viewModel: DownloadViewModel, private val finishDownLoad:(file :File?) -> Unit, private val tempFile: File) : FlowCollector<DownloadState> {
    override suspend fun emit(value: DownloadState) {
        when (value) {
            is DownloadState.Progress -> {
                AppLogger.info(null, "Download progress: ${value.progress}")
                viewModel.progress.value = value.progress
            }
            is DownloadState.Done -> {
                // Done forces 100 whatever progress was last reported.
                viewModel.progress.value = 100
                finishDownLoad(tempFile)
            }

            is DownloadState.Err -> {
                finishDownLoad(null)
            }
        }
    }
}
