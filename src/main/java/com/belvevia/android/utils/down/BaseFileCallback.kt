/*
 * Checks a downloaded base file against the MD5 in the web config and, on a match, installs it
 * under filesDir/other/base and records its version under base_js_ver.
 */
package com.belvevia.android.utils.down

import app.prefs.Prefs
import com.bradaria.android.utils.FileDigest
import com.bradaria.android.utils.FileOps
import com.bradaria.android.utils.log.AppLogger
import org.json.JSONObject
import java.io.File

internal class BaseFileCallback constructor(
    private val webConfig: JSONObject,
    private val viewModel: DownloadViewModel,
) : Function1<File?, Unit> {
    override fun invoke(file: File?) {
        // A null file is ignored.
        file?.also { baseFile ->
            val baseMd5 = FileDigest.md5(baseFile)
            AppLogger.debug("Download: base $baseMd5")
            // On a mismatch the downloaded file is neither copied nor deleted.
            if (baseMd5 == webConfig.optString("base_file_md5")) {
                FileOps.copy(baseFile, File(viewModel.application.filesDir, "/other/base"))
                // The download is deleted only after the copy; optInt stores 0 if base_version is
                // absent.
                FileOps.deleteFile(baseFile)
                Prefs.putInt2(webConfig.optInt("base_version"), "base_js_ver")
            } else {
                AppLogger.debug( "md5不一致 没有拷贝文件 ${webConfig.optString("base_file_md5")}")
            }
        }
    }
}
