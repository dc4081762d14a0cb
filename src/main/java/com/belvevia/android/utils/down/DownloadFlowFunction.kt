/*
 * Streams an HTTP GET body into a file and emits DownloadState values to the collector: Progress
 * for each chunk, then Done, or Err on an unsuccessful status.
 */
package com.belvevia.android.utils.down

import com.bradaria.android.utils.log.AppLogger
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream

suspend fun FlowCollector<DownloadState>.downloadFlow(url: String, file: File) {
    val request = Request.Builder()
        .url(url)
        .get()//默认就是GET请求，可以不写
        .build()

    val call = OkHttpClient.Builder()
        .build().newCall(request)
    // Stored so other code can cancel the call; execute below blocks the collecting thread.
    DownloadCallHolder.downloadCall = call

    val response: Response = call.execute()

    if (!response.isSuccessful) {
        AppLogger.log(AppLogger.LogLevel.ERROR, null, "$response", null)
        emit(DownloadState.Err(Throwable("服务器异常，下载失败，请稍后再试")))
        response.close()
        return
    }
    val body = response.body

    val total = body?.contentLength()?.toDouble()
    try {
        // Also true when the holder is null; in both cases an empty file is written and no Done is
        // emitted.
        if (DownloadCallHolder.downloadCall?.isCanceled() != false) {
            val emptyOut = FileOutputStream(file)
            emptyOut.flush()
            emptyOut.close()
            return
        }
        val fos = FileOutputStream(file)

        // With a null body nothing is written, yet Done is still emitted for the empty file.
        val instream = body?.byteStream()
        fos.use {
            instream?.let {
                var total2 = 0L
                val buff = ByteArray(8192)
                var len = instream.read(buff)
                while (len >= 0) {
                    fos.write(buff, 0, len)
                    total2 += len
                    len = instream.read(buff)
                    total?.let {
                        // Percent of contentLength, e.g. 500000 of 2000000 bytes gives 25; a value
                        // is emitted after every read, including the last one.
                        val progress = (total2 / total * 100).toInt()
                        emit(DownloadState.Progress(progress))
                    }
                }
            }
        }
        emit(DownloadState.Done(file))
    } catch (e: Exception) {
        e.printStackTrace()
        throw e
    } finally {
        response.close()
    }
}
