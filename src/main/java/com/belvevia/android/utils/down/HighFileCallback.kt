/*
 * Checks a downloaded high file against high_file_md5 in the web config, installs it under
 * filesDir/other/high with its version recorded under high_js_ver, then starts the base download.
 */
package com.belvevia.android.utils.down

import app.prefs.Prefs
import com.bradaria.android.utils.FileDigest
import com.bradaria.android.utils.FileOps
import com.bradaria.android.utils.log.AppLogger
import org.json.JSONObject
import java.io.File

internal class HighFileCallback constructor(
    private val viewModel: DownloadViewModel,
    private val webConfig: JSONObject,
) : Function1<File?, Unit> {
    override fun invoke(file: File?) {
        file?.also { highFile ->
            val highMd5 = FileDigest.md5(highFile)
            AppLogger.debug( "Download: high $highMd5")
            if (highMd5 == webConfig.optString("high_file_md5")) {
                FileOps.copy(highFile, File(viewModel.application.filesDir, "/other/high"))
                FileOps.deleteFile(highFile)
                Prefs.putInt2(webConfig.optInt("high_version"), "high_js_ver")
            }else{
                AppLogger.debug( "md5不一致 没有拷贝文件 ${webConfig.optString("high_file_md5")}")
            }
        }
        // Runs whether the file was null, mismatched or installed, so the base download always
        // follows the high one.
        viewModel.downloadBase(webConfig)
    }
}
