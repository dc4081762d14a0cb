/*
 * Prepares the filesDir/other folder and a "<fileName>-temp" target, then runs the download flow
 * on the IO dispatcher and feeds its states to a DownloadCollector bound to the same view model
 * and callback.
 */
package com.belvevia.android.utils.down

import com.bradaria.android.utils.log.AppLogger
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal suspend fun DownloadViewModel.downloadStarter(fileName:String,downLoadUrl:String, finishDownLoad:(file :File?) -> Unit){
    progress.value = 0
    val dir = File(application.filesDir, "/other")
    if(!dir.exists()){
        dir.mkdirs()
    }
    val tempFile = File(application.filesDir, "/other/${fileName}-temp")

    AppLogger.error(null, "下载创建文件>>>$fileName")
    // flowOn only moves the upstream to IO; collection, and so the collector's LiveData writes,
    // stays in the caller's coroutine context.
    val downFlow = flow { downloadFlow(downLoadUrl, tempFile) }
            .catch { handleDownloadError(tempFile, it) }
            .flowOn(Dispatchers.IO)

    downFlow.collect(DownloadCollector(this, finishDownLoad, tempFile))
}
